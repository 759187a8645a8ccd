package app.channel;

import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys;
import app.spark.ui.util.PrefUtils;

import java.util.HashMap;

import okhttp3.HttpUrl;

import org.bitspark.android.Spark;
import org.bitspark.android.SpkApplication;

/**
 * Logs in to the portal (or registers the device) and keeps its answer: the user, the service and the
 * URLs of everything else. A good answer starts the VOD groups, the EPG and the live channels loading.
 */
public class AuthManager {
    /** The last login answer. */
    public static AuthInfo authInfo;
    /** Server time (ms) from the login answer's date header. */
    public static long serverTime;

    /**
     * Both loaders belong to this instance; handleAuthResult starts them only after a login answer
     * with code 0.
     */
    public final ChannelGroupCache groupCache = new ChannelGroupCache();
    public final EpgManager epgManager = new EpgManager();

    /** The URLs of the login answer, by their field in it. */
    public enum AuthKey {
        /**
         * key and SEARCH_RELOAD read the same field, so they always give the same URL.
         */
        GROUP_LIST("groups"), key("popular"), SEARCH_RELOAD("popular"), SEARCH("search"),
        epgUrl("epg"), updateUrl("update"), CHANNELS("channels");

        public final String field;

        AuthKey(String field) {
            this.field = field;
        }
    }

    /**
     * Further URLs of the login answer; getValue reads them from the same urls map.
     */
    public enum UrlKey {
        BANNER("banner");

        public final String field;

        UrlKey(String field) {
            this.field = field;
        }
    }

    public static class AuthInfo {
        /** 0 ok, -2 empty field, -10 password, -11 no account, -12 disabled or expired. */
        public int code;
        public User user;
        public Service service;
        public HashMap<String, String> urls;
    }

    public static class User {
        public String user_name;
        /** -1 registered device, 0 disabled, 1 enabled. */
        public int user_status;
        /** End of the service (ms), 0 for none. */
        public long EndTime;
    }

    public static class Service {
        public String name;
        public String reseller;
        /** 1: a demo service. */
        public int type;
        public String telephone;
        public String website;
    }

    /** This device's id: its user's password once registered. */
    public static String deviceId() {
        String id = Settings.Secure.getString(SpkApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null; "" keeps the login password and the register parameter non-null.
        return id == null ? "" : id;
    }

    /** Logs in with the saved user name and password. */
    public void login() {
        // With login type 2 the device id is sent in place of the saved password.
        String password = PrefUtils.getInt(PrefKeys.KEY_LOGIN_TYPE, 0) == 2 ? deviceId() : PrefUtils.get(PrefKeys.KEY_PASSWORD, "");
        // On a failed request okgo reads the answer cached under "login" and calls onCacheSuccess.
        new PostRequest<String>(AppConfig.getPortalUrl() + "login")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey("login")
                .params("user", PrefUtils.get(PrefKeys.KEY_USERNAME, ""))
                .params("password", password)
                .execute(new LoginCallback(this));
    }

    /** Registers this device: the portal makes a user for it. */
    public void register() {
        new PostRequest<String>(AppConfig.getPortalUrl() + "register")
                .params("device", deviceId())
                .execute(new RegisterCallback(this));
    }

    /** Takes a login answer; code is its HTTP status, or above 1000 when it came from a cache. */
    public static void handleAuthResult(AuthManager owner, String body, int code) {
        // info stays null when the body does not parse; its result is then -1.
        AuthInfo info = null;
        try {
            info = JSON.parseObject(body, AuthInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // authInfo is replaced even by a failed answer, so every URL lookup then gives "".
        authInfo = info;
        int result = info == null ? -1 : info.code;
        PrefUtils.put(PrefKeys.KEY_ERROR_CODE, result);
        // Any code other than 0, including -1 for an unreadable body, sends message 10 and loads
        // nothing.
        if (result != 0) {
            Spark.handler.sendEmptyMessage(10);
            return;
        }
        // These loads read their URLs from authInfo, so they must follow the assignment above.
        owner.groupCache.fetchGroups("login");
        owner.epgManager.downloadEpg();
        ChannelCache.load();
        // logged in: show the user, load the banner
        Spark.handler.sendEmptyMessage(14);
    }

    /** The URL under this key in the login answer, "" when there is none. */
    public static String getAuthValue(AuthKey key) {
        // getAuthValue, keyValue and sign(AuthKey) all make the same lookup.
        return value(key.field);
    }

    public static String keyValue(AuthKey key) {
        return value(key.field);
    }

    public static String sign(AuthKey key) {
        return value(key.field);
    }

    public static String getValue(UrlKey key) {
        return value(key.field);
    }

    private static String value(String field) {
        // No answer yet, no urls map, or no such field all give "".
        String url = authInfo == null || authInfo.urls == null ? null : authInfo.urls.get(field);
        return url == null ? "" : url;
    }

    /** A URL to request: text resolved against the portal address, with its query encoded. */
    public static String buildUrl(String text) {
        HttpUrl url = HttpUrl.get(AppConfig.getPortalUrl()).resolve(text);
        return url == null ? text : url.toString();
    }

    /**
     * Adds nothing to buildUrl.
     */
    public static String sign(String text) {
        return buildUrl(text);
    }
}
