package app.home.ui;

import android.view.View;

public class ShowErrorTask implements Runnable {
    public final ChannelCallback callback;
    public ShowErrorTask(ChannelCallback channelCallback) {
        callback = channelCallback;
    }
    @Override
    public void run() {
        VodFragment.showChannels(callback.owner, null, callback.page);
        VodFragment.getLoadingProgress(callback.owner).setVisibility(View.GONE);
    }
}
