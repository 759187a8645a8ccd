package app.channel.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

/**
 * Key event listener for {@link NavigableAdapter}.
 *
 * <p>
 * Handles navigation (DPAD keys) for list-based item selection.
 * Delegates movement and actions to {@link NavigableAdapter} methods, and supports
 * selection via hardware keys and back navigation.
 */
public class NavigableKeyListener implements View.OnKeyListener {

    public final NavigableAdapter adapter;
    public final RecyclerView recyclerView;

    public NavigableKeyListener(NavigableAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * Handles key events for list navigation and selection.
     *
     * @param v       The view receiving the key event.
     * @param keyCode Code of the key pressed.
     * @param event   The {@link KeyEvent} object.
     * @return {@code true} if the event was handled, {@code false} otherwise.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Handle BACK key
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            StringDecoder.decode("");
            PrefUtils.handleBack(NavigableAdapter.getContext(adapter));
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Handle SELECT/TAP keys
            if (NavigableAdapter.isSelectKey(event)) {
                // The flag comes on a held key's repeat after startTracking; then only a long
                // click is made.
                if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
                    if (NavigableAdapter.getRecyclerView(adapter) != null) {
                        if (NavigableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position) != null) {
                            if (NavigableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position).itemView != null) {
                                NavigableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position).itemView.performLongClick();
                            }
                        }
                    }
                } else {
                    // Tracking lets the framework flag a later repeat as a long press.
                    event.startTracking();
                }
                // Select key downs are always consumed.
                return true;
            }

            // Handle DPAD key
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return NavigableAdapter.moveSelection(adapter, layoutManager, 1);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return NavigableAdapter.moveSelection(adapter, layoutManager, -1);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up and down move 6 positions, one row when the list is six wide.
                return NavigableAdapter.moveSelection(adapter, layoutManager, -6);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return NavigableAdapter.moveSelection(adapter, layoutManager, 6);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (NavigableAdapter.isSelectKey(event)) {
                // The key up of a long press makes no click, so a held select gives only a long
                // click.
                if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != KeyEvent.FLAG_LONG_PRESS) {
                    if (NavigableAdapter.getRecyclerView(adapter) != null) {
                        if (NavigableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position) != null) {
                            if (NavigableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position).itemView != null) {
                                NavigableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position).itemView.performClick();
                            }
                        }
                    }
                    // Only a short press's key up is consumed.
                    return true;
                }
            }
        }
        return false;
    }
}
