package app.channel.ui;

import android.content.Context;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.spark.ui.StringDecoder;

/**
 * Abstract base {@link RecyclerView.Adapter} class that supports D-Pad navigation.
 *
 * <p>Provides helper methods for handling selection movement in response to key events.
 * This class is intended to be extended by concrete adapters.
 */
public abstract class NavigableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static String TAG = StringDecoder.decode("");

    public int position = 0;
    public int target = 0;
    public RecyclerView recyclerView;
    public Context context;

    /**
     * Constructs a new {@code NavigableAdapter}.
     *
     * @param context The Android {@link Context} used to access resources and system services.
     */
    public NavigableAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the Android {@link Context} associated with this adapter.
     */
    public static Context getContext(NavigableAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the {@link RecyclerView} associated with this adapter.
     * Used by the key listener to reach the selected item's view.
     */
    public static RecyclerView getRecyclerView(NavigableAdapter adapter) {
        return adapter.recyclerView;
    }

    /**
     * Called when the adapter is first attached to a {@link androidx.recyclerview.widget.RecyclerView}.
     * Sets up the key event listener for D-Pad handling.
     *
     * @param recyclerView The {@code RecyclerView} that this adapter is being attached to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnKeyListener(new NavigableKeyListener(this, recyclerView));
    }

    /**
     * Moves the current selection by a given delta, updating the UI and scrolling if necessary.
     *
     * <p>Adjusts {@code position} and triggers UI updates for the affected items.
     * Prevents out-of-bounds selection changes.
     *
     * @param layoutManager The {@link RecyclerView.LayoutManager} currently managing the list.
     * @param delta         The amount to move the selection (positive for right/down,
     *                      negative for left/up).
     * @return {@code true} if the key press was consumed, {@code false} if the target
     *         lies beyond the end of the list.
     */
    public static boolean moveSelection(NavigableAdapter adapter, RecyclerView.LayoutManager layoutManager, int delta) {
        adapter.target = adapter.position + delta;

        boolean reached = true;
        if (adapter.target >= 0) {
            // Only allow moving if within valid range
            if (adapter.target >= 0 && adapter.target < adapter.getItemCount()) {
                adapter.notifyItemChanged(adapter.position);
                adapter.position = adapter.target;
                adapter.notifyItemChanged(adapter.position);
                adapter.recyclerView.smoothScrollToPosition(adapter.position);
            } else if (adapter.target == adapter.getItemCount()) {
                // One step past the last item is still consumed
            } else {
                reached = false;
            }
        }
        return reached;
    }

    /**
     * Checks whether the key event represents a "select" action.
     *
     * @param event The {@link KeyEvent} to check.
     * @return {@code true} if the key is one of {DPAD_CENTER, ENTER, BUTTON_A}.
     */
    public static boolean isSelectKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A);
    }

}
