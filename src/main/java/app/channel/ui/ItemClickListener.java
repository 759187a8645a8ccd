package app.channel.ui;

import android.view.View;

import app.spark.ui.StringDecoder;

public class ItemClickListener implements View.OnClickListener {

    public final ModeNavAdapter adapter;

    public ItemClickListener(ModeNavAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StringDecoder.decode("");
        if (ModeNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position) != null) {
            if (ModeNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position).itemView != null) {
                ModeNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(adapter.position).itemView.performClick();
            }
        }
    }
}
