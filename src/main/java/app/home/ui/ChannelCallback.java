package app.home.ui;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.spark.ui.StringDecoder;

public class ChannelCallback extends StringCallback {

    public final VodFragment owner;
    public final int page;
    public final String category;

    public ChannelCallback(VodFragment parent, String channelGroupId, int currentPage) {
        owner        = parent;
        category     = channelGroupId;
        page         = currentPage;
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        String logText = StringDecoder.decode("");
        VodFragment.handler.post(new HideProgressTask(this));
    }

    @Override
    public void onError(Response<String> response) {
        VodFragment.handler.post(new ShowErrorTask(this));
    }

    @Override
    public void onSuccess(Response<String> response) {
        Thread parserThread = new Thread(new ChannelParseTask(this, response));
        parserThread.setName(StringDecoder.decode(""));
        parserThread.start();
    }
}
