package app.channel;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.UpdateInfo;

public class UpdateChecker {
    public static final String updateTag = StringDecoder.decode("");

    public void requestUpdate(String updateParam) {
        String url = AuthManager.getAuthValue(AuthManager.AuthKey.updateUrl);
        if (url.isEmpty()) {
            return;
        }
        try {
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest(url).removeHeader(StringDecoder.decode(""))).headers(StringDecoder.decode(""), AppConfig.requestHeaderValue)).tag(this)).cacheMode(CacheMode.NO_CACHE)).params(StringDecoder.decode(""), AppConfig.clientId, new boolean[0])).params(StringDecoder.decode(""), AppConfig.clientChannel, new boolean[0])).params(StringDecoder.decode(""), updateParam, new boolean[0])).params(StringDecoder.decode(""), AppConfig.appVersion, new boolean[0])).params(StringDecoder.decode(""), AppConfig.appVersionLabel, new boolean[0])).params(StringDecoder.decode(""), AppConfig.systemVersion, new boolean[0])).params(StringDecoder.decode(""), AppConfig.systemVersionLabel, new boolean[0])).execute(new UpdateInfoCallback(this));
        } catch (Exception exception) {
            String logTag = updateTag;
            StringDecoder.decode("");
            Spark.handler.sendEmptyMessage(61);
        }
    }

    public static UpdateInfo updateInfo;
}
