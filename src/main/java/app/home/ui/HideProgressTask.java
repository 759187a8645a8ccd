package app.home.ui;

import android.view.View;
import android.widget.ProgressBar;

public class HideProgressTask implements Runnable {
    public final ChannelCallback callback;

    public HideProgressTask(ChannelCallback request) {
        callback = request;
    }

    @Override
    public void run() {
        ProgressBar loader = VodFragment.getLoadingProgress(callback.owner);
        loader.setVisibility(View.GONE);
    }
}
