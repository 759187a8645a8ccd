/*
 * Tests start, login, device register, logout, home banners and update against a portal server run
 * as a separate Java process, and provides the helpers other test classes share: startPortal,
 * stopPortal, waitFor and saveLogin. The portal's base URL is kept in the static base field and
 * set into AppConfig.portalUrl before each activity is built, so the app's requests go to it.
 * Tests wait by polling a condition while idling the main looper in between.
 */
package org.bitspark.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.tvs.phx5.lite.R;
import com.youth.banner.adapter.BannerAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.bitspark.android.beans.EventBean;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.channel.AuthManager;
import app.channel.ChannelCache;
import app.channel.ChannelGroupCache;
import app.home.ui.VodFragment;
import app.login.LoginFragment;
import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys;
import app.spark.ui.util.PrefUtils;

/** Spark against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SparkTest {
    /**
     * One process per test class, started in startPortal and destroyed in stopPortal.
     */
    static Process portal;
    public static String base;
    Spark spark;

    /** The stand-in on a free port: java stubs/portal/Portal.java PORT */
    @BeforeClass
    public static void startPortal() throws Exception {
        int port;
        // Binding port 0 asks the system for a free port; the socket is closed at once so the
        // portal can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Starts the same Java installation that runs the tests on the single source file, passing
        // the port; the relative path needs the project directory as working directory.
        portal = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/portal/Portal.java", "" + port).start();
        // Blocks until the portal prints its first line, so no request goes out before it accepts
        // connections.
        new BufferedReader(new InputStreamReader(portal.getInputStream())).readLine(); // it says when it listens
        base = "http://127.0.0.1:" + port + "/";
    }

    @AfterClass
    public static void stopPortal() {
        portal.destroy();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 seconds, idling the main looper each
        // time so posted callbacks run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition never met fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** A login saved as the login page saves it. */
    public static void saveLogin(String user, String password) {
        // Login type 1 is user name and password; the tests below see 2 after a device login and 0
        // after logout.
        PrefUtils.put(PrefKeys.KEY_LOGIN_TYPE, 1);
        PrefUtils.put(PrefKeys.KEY_USERNAME, user);
        PrefUtils.put(PrefKeys.KEY_PASSWORD, password);
    }

    Spark start() {
        AppConfig.portalUrl = base;
        return spark = Robolectric.buildActivity(Spark.class).setup().get();
    }

    String text(int id) {
        return spark.getString(id);
    }

    void logIn(String user, String password) throws Exception {
        LoginFragment form = spark.account.loginFragment;
        // Cleared so waitFor sees only the answer to this submit.
        AuthManager.authInfo = null;
        form.usernameInput.setText(user);
        form.passwordInput.setText(password);
        form.submitButton.performClick();
        waitFor(() -> AuthManager.authInfo != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnAccountPageThenWithSavedLogin() throws Exception {
        start();
        assertEquals(spark.findViewById(R.id.tab_account), spark.menuItem);
        assertEquals(View.VISIBLE, spark.account.getView().getVisibility());
        assertEquals(View.GONE, spark.home.getView().getVisibility());
        saveLogin("demo", "demo1234");
        start();
        assertEquals(spark.findViewById(R.id.tab_home), spark.menuItem);
        waitFor(() -> spark.home.rootView.<android.widget.TextView>findViewById(R.id.home_username)
                .getText().toString().equals("demo"));
        saveLogin("expired", "pass1234"); // refused now: the login form, with why
        start();
        waitFor(() -> spark.menuItem == spark.findViewById(R.id.tab_account) && spark.account.loginFragment.errorView != null
                && spark.account.loginFragment.errorView.getText().toString().equals(text(R.string.disabled_or_expired_err)));
        // Page 0 of the account pager is the login form and page 1 the user page, as the other
        // tests show.
        assertEquals(0, spark.account.viewPager.getCurrentItem());
    }

    @Test
    public void logsInWithUserNameAndPassword() throws Exception {
        start();
        LoginFragment form = spark.account.loginFragment;
        form.usernameInput.setText("demo");
        form.submitButton.performClick();
        // A blank password is caught with a toast before any request.
        assertEquals(text(R.string.password_cannot_blank), ShadowToast.getTextOfLatestToast());
        logIn("demo", "wrong-password");
        assertEquals(text(R.string.password_err), form.errorView.getText().toString());
        assertEquals(0, spark.account.viewPager.getCurrentItem());
    }

    @Test
    public void logsInAsDevice() throws Exception {
        start();
        Settings.Secure.putString(spark.getContentResolver(), Settings.Secure.ANDROID_ID, "tv42");
        // The device login uses the ANDROID_ID set above and, on success, moves the pager to the
        // user page.
        spark.account.loginFragment.deviceIdButton.performClick();
        waitFor(() -> spark.account.viewPager.getCurrentItem() == 1);
        assertEquals(text(R.string.user_status_registered), spark.account.loginSuccessFragment.userStatus.getText().toString());
        assertEquals(2, (int) PrefUtils.get(PrefKeys.KEY_LOGIN_TYPE, 0));
    }

    @Test
    public void showsAccountAndLogsOut() throws Exception {
        start();
        logIn("demo", "demo1234");
        assertEquals(1, spark.account.viewPager.getCurrentItem());
        assertEquals("Family package", spark.account.loginSuccessFragment.serviceName.getText().toString());
        spark.account.loginSuccessFragment.logoutButton.performClick();
        assertEquals(0, spark.account.viewPager.getCurrentItem());
        // Logout sets the login type to 0 and returns to the account tab.
        assertEquals(0, (int) PrefUtils.get(PrefKeys.KEY_LOGIN_TYPE, -1));
        assertEquals(spark.findViewById(R.id.tab_account), spark.menuItem);
    }

    /** OK on a banner of the portal's, then wait (in steps: VodFragment.focusChannel acts 100 ms later). */
    void press(Object banner, BooleanSupplier opened) {
        spark.sideMenu.check(R.id.tab_home);
        spark.home.currentBean = (EventBean) banner;
        spark.home.onKey(spark.home.banner, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // idleFor advances the looper clock by 10 ms per step, up to 1 second in all, so tasks
        // posted with a delay also run.
        for (int i = 0; i < 100 && !opened.getAsBoolean(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void homeBannerOpensItsGroupOrTag() throws Exception {
        saveLogin("demo", "demo1234");
        // Static, so it is reset in case an earlier test left a search running.
        VodFragment.isSearching = false; // as in a new process
        start();
        // Waits for the live groups, the two portal banners and VOD tag 101, so both banners have
        // a target.
        waitFor(() -> spark.live.groupAdapter != null && spark.home.banner.getRealCount() == 2
                && ChannelGroupCache.findTagById(101) != null);
        BannerAdapter<?, ?> banners = (BannerAdapter<?, ?>) spark.home.banner.getAdapter();
        press(banners.getData(1), () -> spark.live.groupListView.getSelectedItem() == ChannelCache.groups.get(1)); // News
        assertEquals(spark.groupTab, spark.menuItem);
        press(banners.getData(0), () -> spark.vod.currentGroupId == 101); // VOD tag 101, Action: its group's first page
        assertEquals(spark.channelTab, spark.menuItem);
        // The adapter's channelType becomes the tag id once the page has loaded.
        waitFor(() -> spark.vod.channelAdapter.channelType == 101); // the portal's answer, in real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // laid out, then focusChannel's focus task runs
        assertEquals(2, VodFragment.channelList.getChildCount());
        assertEquals(1002, spark.vod.channelAdapter.channels.get(1).getChid());
        // Port 1 has nothing listening, so this tag's page fails to load.
        ChannelGroupCache.findTagById(201).url = "http://127.0.0.1:1/"; // Drama's page can't be had now
        // The condition never holds, so the full 1 second of looper time passes.
        press(new EventBean(0, "Drama", 201), () -> false); // nothing laid out when focusChannel's focus task runs
        assertEquals(0, VodFragment.channelList.getChildCount());
    }

    @Test
    public void offersUpdate() throws Exception {
        saveLogin("demo", "demo1234");
        start();
        // The update URL comes with the login answer, so it is non-empty once login is done.
        waitFor(() -> !AuthManager.getAuthValue(AuthManager.AuthKey.updateUrl).isEmpty());
        spark.sideMenu.check(R.id.tab_setting);
        spark.setting.updateLayout.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
