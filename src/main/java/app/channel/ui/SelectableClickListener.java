package app.channel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectableClickListener implements View.OnClickListener {
    public final SelectableAdapter adapter;

    public SelectableClickListener(SelectableAdapter adapter) {
        this.adapter = adapter;
    }

    // a click on the list is a click on its selected item
    @Override
    public void onClick(View v) {
        // Null when the selected item has no view on screen; the click is then dropped.
        RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition);
        if (holder != null) {
            holder.itemView.performClick();
        }
    }
}
