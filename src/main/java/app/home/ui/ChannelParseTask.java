package app.home.ui;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.bitspark.android.beans.ChannelBean;

import app.spark.ui.StringDecoder;

/**
 * Parse server response JSON in a separate thread
 */
public class ChannelParseTask implements Runnable {
    public final ChannelCallback callback;
    public final Response response;

    public ChannelParseTask(ChannelCallback parentCallback,
                     Response networkResponse) {
        callback = parentCallback;
        response = networkResponse;
    }

    @Override
    public void run() {
        List<ChannelBean> channels;
        try {
            channels = JSON.parseArray((String) response.body(), ChannelBean.class);
        } catch (Exception e) {
            String e_tag = StringDecoder.decode("");
            String msg = e.toString();
            VodFragment.handler.post(new ShowErrorTask(callback));
            return;
        }

        if (channels == null) {
            channels = new ArrayList<>();
        }

        String marker = StringDecoder.decode("");
        if (!callback.category.contains(marker)) {
            callback.owner.pageCache.put(
                    String.valueOf(callback.page), channels
            );
        }

        VodFragment.handler.post(new ChannelListUpdater(this, channels));
    }
}
