package app.channel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.spark.ui.StringDecoder;

public class ItemFocusListener implements View.OnFocusChangeListener {

    public final ModeNavAdapter adapter;
    public final RecyclerView recyclerView;

    public ItemFocusListener(ModeNavAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.target > 0) {
                return;
            } else {
                adapter.target = 0;
            }
        }
        String focusDescription = StringDecoder.decode("") + hasFocus
                + StringDecoder.decode("") + adapter.position;
        if (adapter.position < recyclerView.getAdapter().getItemCount()) {
            adapter.position = adapter.position;
            adapter.notifyItemChanged(adapter.position);
        } else {
            adapter.position = 0;
            adapter.notifyItemChanged(0);
        }

    }
}
