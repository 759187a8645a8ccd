/*
 * Runs the login, register and content paths against a portal server started as a subprocess by
 * SparkTest. Results reach the test as Message.what values collected by a Handler installed in
 * Spark.handler, and each test swaps in a fresh DiskCache so answers saved by earlier tests do not
 * leak in. As the assertions show, a successful login sends 14, a refused one 10, and a register
 * 11.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.bitspark.android.SparkTest.saveLogin;
import static org.bitspark.android.SparkTest.waitFor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lzy.okgo.db.CacheManager;

import org.bitspark.android.DiskCache;
import org.bitspark.android.Spark;
import org.bitspark.android.SparkTest;
import org.bitspark.android.beans.ChannelBean;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.channel.ui.VodChannelAdapter;
import app.home.ui.VodFragment;
import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys;
import app.spark.ui.util.PrefUtils;

/** The app against the portal stand-in (stubs/portal), run as a subprocess on a free port. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    /**
     * Base URL of the running portal, copied from SparkTest once the process listens.
     */
    static String base;

    @BeforeClass
    public static void startPortal() throws Exception {
        SparkTest.startPortal();
        base = SparkTest.base;
    }

    @AfterClass
    public static void stopPortal() {
        SparkTest.stopPortal();
    }

    @Test
    public void loginAndRegisterAnswerPerUser() throws Exception {
        AppConfig.portalUrl = base;
        List<Integer> messages = new ArrayList<>();
        // Collects every message's what on the main looper, which waitFor idles.
        Spark.handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        Spark.cache = new DiskCache(Files.createTempDirectory("cache").toFile());
        // Each case is user, password and the error code expected under KEY_ERROR_CODE; only "0"
        // should bring message 14.
        String[][] cases = {{"demo", "demo1234", "0"}, {"demo", "wrong", "-10"}, {"nobody", "wrong", "-11"},
                {"demo", "", "-2"}, {"blocked", "pass1234", "-12"}, {"expired", "pass1234", "-12"}};
        for (String[] c : cases) {
            saveLogin(c[0], c[1]);
            messages.clear();
            new AuthManager().login();
            waitFor(() -> messages.contains(10) || messages.contains(14));
            // The user name is the assertion message, so a failure says which case broke; the
            // default 1 shows when no code was stored.
            assertEquals(c[0], c[2], "" + PrefUtils.get(PrefKeys.KEY_ERROR_CODE, 1));
            assertEquals(c[2].equals("0"), messages.contains(14));
        }
        assertEquals(null, AuthManager.authInfo.urls); // a refused login gets no URLs

        // Register uses this device id, which becomes the user "device-tv42" checked below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tv42");
        new AuthManager().register();
        waitFor(() -> messages.contains(11));
        new AuthManager().login();
        waitFor(() -> messages.contains(14));
        assertEquals("device-tv42", AuthManager.authInfo.user.user_name);
        assertEquals(-1, AuthManager.authInfo.user.user_status);
        // The URLs in a successful answer point back at the same portal.
        assertEquals(base + "epg", AuthManager.getAuthValue(AuthManager.AuthKey.epgUrl));
    }

    /** With the portal out of reach, the answer kept in Spark's cache (a new start: OkGo's is empty) logs in. */
    @Test
    public void loginWithoutPortalUsesTheKeptAnswer() throws Exception {
        AppConfig.portalUrl = base;
        List<Integer> messages = new ArrayList<>();
        Spark.handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        // The directory is kept so the second DiskCache reopens what the first one wrote.
        File dir = Files.createTempDirectory("cache").toFile();
        Spark.cache = new DiskCache(dir);
        saveLogin("demo", "demo1234");
        new AuthManager().login();
        waitFor(() -> messages.contains(14));
        // Flushed first, otherwise the answer may not be on disk when the cache is reopened.
        Spark.cache.flush();
        Spark.cache = new DiskCache(dir);
        // Emptying OkGo's cache leaves Spark's DiskCache as the only source for the answer.
        CacheManager.getInstance().clear();
        // Binding port 0 and closing the socket at once yields a port where nothing listens, so
        // requests to it fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.portalUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // Cleared so the assertion can only see what this login set.
        AuthManager.authInfo = null;
        messages.clear();
        new AuthManager().login();
        waitFor(() -> messages.contains(14));
        assertEquals("demo", AuthManager.authInfo.user.user_name);

        // With neither cache holding an answer and the portal out of reach, the login fails with
        // message 10.
        Spark.cache = new DiskCache(Files.createTempDirectory("empty").toFile()); // nothing kept
        CacheManager.getInstance().clear();
        messages.clear();
        new AuthManager().login();
        waitFor(() -> messages.contains(10));
    }

    /**
     * Chids shown in the VOD channel list, or an empty list while another adapter is set.
     */
    static List<Integer> shown() {
        List<Integer> ids = new ArrayList<>();
        if (VodFragment.channelList.getAdapter() instanceof VodChannelAdapter) {
            for (ChannelBean c : ((VodChannelAdapter) VodFragment.channelList.getAdapter()).channels) ids.add(c.getChid());
        }
        return ids;
    }

    @Test
    public void appLoadsVodLiveAndEpgAfterLogin() throws Exception {
        AppConfig.portalUrl = base;
        saveLogin("demo", "demo1234");
        Spark spark = Robolectric.buildActivity(Spark.class).setup().get();
        // VOD opens on the popular page
        waitFor(() -> shown().equals(Arrays.asList(1001, 2001)));
        // a tag chosen in the group list sends its id and page URL
        ChannelBean.TagsBean drama = ChannelGroupCache.findTagById(201);
        // Message 3 carries the tag id in arg1 and its page URL in obj.
        VodFragment.handler.sendMessage(Message.obtain(VodFragment.handler, 3, drama.getId(), 0, drama.url));
        waitFor(() -> shown().equals(Arrays.asList(2001, 2002)));
        // Index 2 depends on the order the fragments were added in.
        VodFragment vod = (VodFragment) spark.getSupportFragmentManager().getFragments().get(2); // side-menu order
        vod.searchET.setText("socks");
        waitFor(() -> shown().equals(Arrays.asList(1101)));
        // live channels by tag, all and favourites
        waitFor(() -> ChannelCache.groups != null);
        assertEquals(2, ChannelCache.groups.get(3).channnels.size());
        // Group ids 3, -3 and -5 hold a tag's channels, all channels and favourites; favourites
        // are chids as strings and show up after save.
        assertEquals(4, ChannelCache.groups.get(-3).channnels.size());
        ChannelCache.favorites.add("3");
        ChannelCache.save();
        assertEquals(3, ChannelCache.groups.get(-5).channnels.get(0).getChid());
        // the EPG file arrived (its parse stops at the hidden keys)
        File epg = new File(spark.getCacheDir(), "epg");
        // Reading throws until the file exists; returning false keeps waitFor polling.
        waitFor(() -> {
            try {
                return new String(Files.readAllBytes(epg.toPath())).contains("Morning news");
            } catch (IOException e) {
                return false;
            }
        });
    }
}
