package app.channel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectableLongClickListener implements View.OnLongClickListener {
    public final SelectableAdapter adapter;

    public SelectableLongClickListener(SelectableAdapter adapter) {
        this.adapter = adapter;
    }

    // a long click on the list is a long click on its selected item
    @Override
    public boolean onLongClick(View v) {
        // Null when the selected item has no view on screen.
        RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition);
        if (holder != null) {
            holder.itemView.performLongClick();
        }
        // Consumed even when no item was long clicked.
        return true;
    }
}
