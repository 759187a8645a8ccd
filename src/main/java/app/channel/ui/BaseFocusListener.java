package app.channel.ui;

import android.view.View;

import app.spark.ui.StringDecoder;

public class BaseFocusListener implements View.OnFocusChangeListener {
    public final SelectableAdapter adapter;

    public BaseFocusListener(SelectableAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            SelectableAdapter.setFocusedPosition(adapter, 0);
        }
        int position = SelectableAdapter.getSelectedPosition(adapter);
        // diagnostic text, built but not written anywhere
        String message = StringDecoder.decode("") + b + StringDecoder.decode("") + position;
        adapter.notifyItemChanged(SelectableAdapter.getSelectedPosition(adapter));

    }
}
