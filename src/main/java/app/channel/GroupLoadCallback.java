package app.channel;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.spark.ui.StringDecoder;

import org.bitspark.android.Spark;

public class GroupLoadCallback extends StringCallback {

    public final ChannelGroupCache cache;

    public GroupLoadCallback(ChannelGroupCache channelGroupCache) {
        cache = channelGroupCache;
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onError(Response<String> response) {
        Spark.handler.sendEmptyMessage(22);
    }

    @Override
    public void onSuccess(Response<String> response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        ChannelGroupCache.onGroupsLoaded(cache, response.body());
    }
}
