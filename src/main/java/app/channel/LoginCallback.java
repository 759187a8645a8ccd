package app.channel;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.util.TextBuilder;
import app.spark.ui.AppSettings;
import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.bitspark.android.Spark;

/**
 * Takes the login answer from the network, from okgo's cache, or from the copy kept in
 * Spark.cache.
 */
public class LoginCallback extends StringCallback {
    public final AuthManager owner;


    public LoginCallback(AuthManager authManager) {
        owner = authManager;
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // 1002 marks an answer okgo read from its cache after a failed request.
        AuthManager.handleAuthResult(owner, response.body(), 1002);
    }

    @Override
    public void onError(Response<String> response) {
        String r = null;
        String cname = StringDecoder.decode("");
        // Copy of the last answer, kept encoded; it is decoded before use.
        String got = Spark.cache.getAsString(cname);
        if (null != got) {
            r = StringDecoder.decode(got);
        }

        if (null != r) {
            TextBuilder.concat("AgQWQRBKBhEZBERdDhFCVhRHUEREV1NcWR8ZFldVBhIDEw0MRVoCAFEHDA==", TextBuilder.start("JzI3EgBL"), r);
            // 1003 marks the kept copy used after a request error.
            AuthManager.handleAuthResult(owner, r, 1003);
        } else {
            // No kept copy: a toast, then message 10 as for a failed login.
            Spark.showToast(StringDecoder.decode(""), 0);
            Spark.handler.sendEmptyMessage(10);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        // A non-2xx answer falls back to the kept copy with 1001.
        if (response.isSuccessful()) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            final String onlinetime = response.headers().get(StringDecoder.decode(""));
            StringDecoder.decode("");
            TextBuilder.concat("NgQQFwBLQxdQD1MIQw==", new StringBuilder(), onlinetime);

            if (null != onlinetime) {
                Calendar calendar = Calendar.getInstance();
                // Locale.US so month and day names parse the same whatever the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.US);
                SimpleDateFormat sd = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

                try {
                    AuthManager.serverTime = sdf.parse(onlinetime).getTime();
                    StringDecoder.decode("");
                    String localTimeText = StringDecoder.decode("") + sd.format(System.currentTimeMillis());

                    // The offset changes only past 10 minutes (600000 ms) of skew; example: server
                    // 15 minutes ahead gives timeOffset 900000.
                    if (Math.abs(AuthManager.serverTime - System.currentTimeMillis()) > 10 * 60 * 1000) {
                        PrefUtils.timeOffset = AuthManager.serverTime - System.currentTimeMillis();
                        StringDecoder.decode("");
                        // formatOffset takes seconds.
                        String offsetText = StringDecoder.decode("") + PrefUtils.formatOffset((int)(PrefUtils.timeOffset / 1000));
                    }
                    // Every 2xx body is kept, also one whose code is not 0.
                    AuthManager.handleAuthResult(owner, response.body(), response.code());
                    Spark.cache.remove(StringDecoder.decode(""));
                    // Kept for half of cacheTimeMillis, in seconds: 3600000 ms gives 1800 s.
                    Spark.cache.put(StringDecoder.decode(""), StringDecoder.encode(response.body()), AppSettings.cacheTimeMillis / 1000 / 2);
                } catch (ParseException e) {
                    // A date that does not parse leaves the answer untaken and nothing kept.
                    Spark.showToast(StringDecoder.decode(""), 0);
                    e.printStackTrace();
                }
            } else {
                // Without the header the clock check is skipped.
                AuthManager.handleAuthResult(owner, response.body(), response.code());
                Spark.cache.remove(StringDecoder.decode(""));
                Spark.cache.put(StringDecoder.decode(""), StringDecoder.encode(response.body()), AppSettings.cacheTimeMillis / 1000 / 2);
            }

        } else {
            String r = null;
            String cname = StringDecoder.decode("");
            String got = Spark.cache.getAsString(cname);
            if (null != got) {
                r = StringDecoder.decode(got);
            }

            if (null != r) {
                TextBuilder.concat("AgQWQRBKBhEZBERdDhFCVhRHUEREV1NcWR8ZFldVBhIDEw0MRVoCAFEHDA==", TextBuilder.start("JzI3EgBL"), r);
                AuthManager.handleAuthResult(owner, r, 1001);
            } else {
                Spark.showToast(StringDecoder.decode(""), 0);
                Spark.handler.sendEmptyMessage(10);
            }
        }

    }
}
