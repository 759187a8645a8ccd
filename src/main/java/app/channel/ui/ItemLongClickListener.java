package app.channel.ui;

import android.view.View;

import app.spark.ui.StringDecoder;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final ModeNavAdapter adapter;

    public ItemLongClickListener(ModeNavAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (ModeNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position) != null) {
            if (ModeNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position).itemView != null) {
                ModeNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position).itemView.performLongClick();
            }
        }
        StringDecoder.decode("");
        return true;
    }
}
