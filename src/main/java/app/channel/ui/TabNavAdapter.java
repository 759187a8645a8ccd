package app.channel.ui;

import android.content.Context;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.bitspark.android.Spark;

import app.util.TextBuilder;
import app.home.ui.VodFragment;
import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;

/**
 * Abstract base class for handling D-Pad based navigation in tabs.
 *
 * <p>{@code TabNavAdapter} is designed for RecyclerViews or tab bars navigated
 * with the D-Pad. Provides selection handling, focus behavior, and
 * Up/Down/Left/Right event handling.</p>
 *
 * <p>To use, extend this class and implement {@code onCreateViewHolder()} and
 * {@code onBindViewHolder()} as with a normal {@link RecyclerView.Adapter}.</p>
 */
public abstract class TabNavAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final String TAG = StringDecoder.decode("");

    public static final int MODE_FAVOURITES = 2;
    public static final int MODE_RECORDINGS = 11;

    public int currentPosition = 0;
    public int pendingPosition = -1;
    public int mode;

    public RecyclerView recyclerView;

    /**
     * Constructor to initialize adapter with mode.
     *
     * @param context               Not used
     * @param mode                  Navigation mode (e.g. MODE_FAVOURITES)
     */
    public TabNavAdapter(Context context, int mode) {
        this.mode = mode;
    }

    /**
     * Gets the recyclerView.
     *
     * @return the recyclerView
     */
    public static RecyclerView getRecyclerView(TabNavAdapter adapter) {
        return adapter.recyclerView;
    }

    /**
     * Sets the recyclerView and registers the key and focus listeners on it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnKeyListener(new TabKeyListener(this, recyclerView));
        recyclerView.setOnFocusChangeListener(new TabFocusListener(this));
    }

    /**
     * Returns the current selected position.
     *
     * @return the current position
     */
    public static int getCurrentPosition(TabNavAdapter adapter) {
        return adapter.currentPosition;
    }

    /**
     * Sets a new pending position (used during transient navigation).
     *
     * @param pos new position to set
     * @return the pending position
     */
    public static int setPendingPosition(TabNavAdapter adapter, int pos) {
        adapter.pendingPosition = pos;
        return pos;
    }

    /**
     * Moves the selection up/down and refreshes view.
     *
     * @param layoutManager LayoutManager of the RecyclerView
     * @param delta         Movement direction (-1 for up, +1 for down)
     * @return true          if the key press was consumed
     */
    public static boolean moveSelection(TabNavAdapter adapter, RecyclerView.LayoutManager layoutManager, int delta) {
        adapter.pendingPosition = adapter.currentPosition + delta;
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        TextBuilder.append(builder, adapter.currentPosition, "RQ8HGRFqBg9cAUJ7F1RcCUY=");
        builder.append(adapter.pendingPosition).toString();
        boolean reached;
        if (adapter.pendingPosition >= 0 && adapter.pendingPosition < adapter.getItemCount()) {
            adapter.notifyItemChanged(adapter.currentPosition);
            adapter.currentPosition = adapter.pendingPosition;
            adapter.notifyItemChanged(adapter.currentPosition);
            adapter.recyclerView.scrollToPosition(adapter.currentPosition);
            reached = true;
        } else {
            if (adapter.pendingPosition == adapter.getItemCount()) {
                reached = !VodFragment.isSearching;
            } else if (adapter.pendingPosition == -1) {
                reached = false;
                VodFragment.focusArea = PrefKeys.FocusArea.TAB;
                adapter.notifyItemChanged(0);
                if (adapter.mode == MODE_FAVOURITES) {
                    Spark.handler.sendEmptyMessage(120);
                    reached = true;
                }

            } else {
                reached = false;
            }
        }
        return reached;
    }

    /**
     * Checks if the given key is a "select" key.
     */
    public static boolean isSelectKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A;
    }

}
