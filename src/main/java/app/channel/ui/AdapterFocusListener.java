package app.channel.ui;

import android.view.View;

import app.spark.ui.StringDecoder;

public class AdapterFocusListener implements View.OnFocusChangeListener {
    public final BaseSelectableAdapter adapter;

    public AdapterFocusListener(BaseSelectableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // diagnostic text, built but not written anywhere
        String message = StringDecoder.decode("") + StringDecoder.decode("") + b;
        if (b) {
            BaseSelectableAdapter.setFocusedPosition(adapter, 0);
        }

        adapter.notifyItemChanged(BaseSelectableAdapter.getSelectedPosition(adapter));
        if (BaseSelectableAdapter.getFocusedPositionOf(adapter) != -100) {
            adapter.notifyItemChanged(BaseSelectableAdapter.getSelectedPosition(adapter));
        }
    }
}
