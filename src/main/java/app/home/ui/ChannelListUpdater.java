package app.home.ui;

import android.view.View;

import java.util.List;

public class ChannelListUpdater implements Runnable {
    public final ChannelParseTask task;
    public final List channels;

    public ChannelListUpdater(ChannelParseTask parseTask, List result) {
        task = parseTask;
        channels = result;
    }

    @Override
    public void run() {
        VodFragment.showChannels(task.callback.owner, channels, task.callback.page);
        VodFragment.getLoadingProgress(task.callback.owner).setVisibility(View.GONE);
    }
}
