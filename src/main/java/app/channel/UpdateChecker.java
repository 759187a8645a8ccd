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
            new PostRequest<String>(url)
                    .removeHeader(StringDecoder.decode(""))
                    .headers(StringDecoder.decode(""), AppConfig.requestHeaderValue)
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .params(StringDecoder.decode(""), AppConfig.clientId)
                    .params(StringDecoder.decode(""), AppConfig.clientChannel)
                    .params(StringDecoder.decode(""), updateParam)
                    .params(StringDecoder.decode(""), AppConfig.appVersion)
                    .params(StringDecoder.decode(""), AppConfig.appVersionLabel)
                    .params(StringDecoder.decode(""), AppConfig.systemVersion)
                    .params(StringDecoder.decode(""), AppConfig.systemVersionLabel)
                    .execute(new UpdateInfoCallback(this));
        } catch (Exception exception) {
            StringDecoder.decode("");
            Spark.handler.sendEmptyMessage(61);
        }
    }

    public static UpdateInfo updateInfo;
}
