/*
 * Turns remote keys on a selectable list into selection moves, clicks and exits. Each key reads
 * the layout manager and the holder of the selected item afresh, moves go through
 * SelectableAdapter.moveSelection, and exits go to Spark.handler as messages 100 and 112.
 * Returning false lets the framework pass the key on, as with up and down on a list that is not a
 * grid.
 */
package app.channel.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.bitspark.android.Spark;

/**
 * Keys of a {@link SelectableAdapter}'s list: arrows move the selection (a grid moves by rows,
 * a single row leaves up and down to the next list), select clicks the selected item (held: long click),
 * back and left out of the first column leave the screen.
 */
public class SelectableKeyListener implements View.OnKeyListener {
    public final SelectableAdapter adapter;
    public final RecyclerView recyclerView;

    public SelectableKeyListener(SelectableAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span is 0 for any layout that is not a grid, which turns off the up and down moves
        // below.
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 0;
        // Null when the selected item is not laid out, such as off screen; clicks then do nothing.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition);

        // In a grid of 5 columns positions 0, 5 and 10 are in the first column; in other layouts
        // only position 0.
        boolean firstColumn = span > 0 ? adapter.selectedPosition % span == 0 : adapter.selectedPosition == 0;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back sends 100 when Spark is ready and intercepts it; otherwise back, or left from
            // the first column, sends 112. && binds tighter than ||, so left elsewhere falls
            // through to a move.
            if (keyCode == KeyEvent.KEYCODE_BACK && Spark.isReady() && Spark.interceptBack) {
                Spark.handler.sendEmptyMessage(100);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT && firstColumn) {
                Spark.handler.sendEmptyMessage(112);
                return true;
            }
            if (SelectableAdapter.isSelectKey(event)) {
                if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
                    if (holder != null) {
                        holder.itemView.performLongClick();
                    }
                } else {
                    // Tracking lets later down events of the held key carry the long-press flag,
                    // which the branch above turns into a long click.
                    event.startTracking();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return SelectableAdapter.moveSelection(adapter, layoutManager, 1);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return SelectableAdapter.moveSelection(adapter, layoutManager, -1);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && span > 0) {
                return SelectableAdapter.moveSelection(adapter, layoutManager, -span);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && span > 0) {
                return SelectableAdapter.moveSelection(adapter, layoutManager, span);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && SelectableAdapter.isSelectKey(event)
                && (event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != KeyEvent.FLAG_LONG_PRESS) {
            // On release the click fires unless the up event carries the long-press flag.
            if (holder != null) {
                holder.itemView.performClick();
            }
            return true;
        }
        return false;
    }
}
