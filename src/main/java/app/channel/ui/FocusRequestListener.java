package app.channel.ui;

import android.view.View;

import app.home.ui.VodFragment;

public class FocusRequestListener implements View.OnFocusChangeListener {

    public FocusRequestListener(VodChannelAdapter a) {

    }

    @Override
    public void onFocusChange(View view, boolean b) {

        if (b) {
            VodFragment.channelList.requestFocus();
            VodFragment.channelList.requestFocusFromTouch();
        }

    }
}
