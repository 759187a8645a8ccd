/*
 * Drives each side-menu screen of Spark, logged in as demo against the portal process SparkTest
 * starts. open() saves the login, builds the activity, waits for the live group list and switches
 * tabs; the tests then click views directly and idle the main looper so posted work runs.
 * Restricted groups and tags are unlocked through the latest dialog, where in these tests "0000"
 * is accepted and other passwords are not.
 */
package org.bitspark.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.channel.ChannelCache;
import app.channel.ui.VodChannelAdapter;
import app.home.ui.AppsFragment;
import app.home.ui.ChannelMenuFragment;
import app.home.ui.VodFragment;
import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys.ItemType;
import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

/** The screens of the side menu, from Spark against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Kept so a test can drive the activity's lifecycle, as the history test does.
     */
    ActivityController<Spark> controller;
    Spark spark;

    @BeforeClass
    public static void startPortal() throws Exception {
        SparkTest.startPortal();
    }

    @AfterClass
    public static void stopPortal() {
        SparkTest.stopPortal();
    }

    /** Logged in, on the screen of a tab. */
    void open(int tab) throws Exception {
        SparkTest.saveLogin("demo", "demo1234");
        // Static state outlives an activity within the JVM, so it is reset to keep earlier tests'
        // unlocks from skipping the password dialog.
        Spark.restrictedUnlocked = false; // as in a new process
        AppConfig.portalUrl = SparkTest.base;
        spark = (controller = Robolectric.buildActivity(Spark.class).setup()).get();
        // Waits for the live group adapter, which the tests below need before switching tabs.
        waitFor(() -> spark.live.groupAdapter != null);
        spark.sideMenu.check(tab);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        SparkTest.waitFor(done);
    }

    String text(int id) {
        return spark.getString(id);
    }

    static void click(ListView list, int position) {
        // The row view is built fresh from the adapter because performItemClick needs one; idling
        // afterwards runs what the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog unlock(String password) {
        // Takes the most recent dialog, which must be the password dialog the last click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lock_password)).setText(password);
        dialog.findViewById(R.id.positiveButton).performClick();
        // Returned so the caller can check whether the dialog stayed open and what error it shows.
        return dialog;
    }

    @Test
    public void liveMenuShowsChannelsKeepsFavouritesAndLocksGroups() throws Exception {
        open(R.id.tab_live);
        ChannelMenuFragment live = spark.live;
        Integer[] groups = live.groupAdapter.groupIds;
        // groupIds maps list positions to group ids, so this finds the row of group 1.
        click(live.groupListView, Arrays.asList(groups).indexOf(1)); // News
        waitFor(() -> live.channelAdapter != null && live.channelAdapter.getCount() == 2);
        View row = live.channelAdapter.getView(0, null, live.channelListView);
        assertEquals("City News", ((TextView) row.findViewById(R.id.channel_name)).getText().toString());

        // A long click toggles the channel's favourite state: the first adds chid "1", the second
        // removes it.
        live.channelListView.getOnItemLongClickListener().onItemLongClick(live.channelListView, row, 0, 0);
        assertTrue(ChannelCache.favorites.contains("1"));
        // A fresh row view is needed to see the favourite mark the adapter now draws.
        assertEquals(View.VISIBLE, live.channelAdapter.getView(0, null, live.channelListView).findViewById(R.id.channel_fav).getVisibility());
        live.channelListView.getOnItemLongClickListener().onItemLongClick(live.channelListView, row, 0, 0);
        assertFalse(ChannelCache.favorites.contains("1"));

        click(live.groupListView, Arrays.asList(groups).indexOf(4)); // Late night, restricted
        // A wrong password keeps the dialog open with the password error and leaves
        // Spark.restrictedUnlocked false.
        Dialog dialog = unlock("1234");
        assertTrue(dialog.isShowing());
        assertEquals(text(R.string.password_err), ((TextView) dialog.findViewById(R.id.error)).getText().toString());
        assertFalse(Spark.restrictedUnlocked);
        unlock("0000");
        assertFalse(dialog.isShowing());
        waitFor(() -> live.channelAdapter.getCount() == 1 && live.channelAdapter.channels.get(0).getChid() == 4);
    }

    @Test
    public void vodChannelPlaysFromItsDialogAndSearchUsesTheKeyboard() throws Exception {
        open(R.id.tab_vod);
        VodFragment vod = spark.vod;
        waitFor(() -> vod.channelAdapter != null && vod.channelAdapter.getItemCount() > 0);
        RecyclerView list = VodFragment.channelList;
        // Advancing the clock lets the RecyclerView lay out; before that
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(VodChannelAdapter.channelDialog.isShowing());
        ListView sources = VodChannelAdapter.channelDialog.findViewById(R.id.source_list);
        // Choosing the first source closes the dialog and gives the VideoView a path to play.
        click(sources, 0);
        assertFalse(VodChannelAdapter.channelDialog.isShowing());
        // message 80's values all stand under one hidden key: Spark opens what is left of them
        assertTrue(shadowOf((VideoView) spark.findViewById(R.id.video_view)).getVideoPath() != null);

        // Which recycler is in use depends on the layout mode, so the test reads the flag.
        RecyclerView level1 = vod.horizontalLayout ? vod.l1Recycler : vod.l1RecyclerV; // Recommend, Movies, Series: its restricted tag
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        level1.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out: the tags of Series
        RecyclerView tags = vod.horizontalLayout ? vod.groupRecycler : vod.groupRecyclerV;
        waitFor(() -> tags.getAdapter().getItemCount() == 2 && vod.channelAdapter.channels.get(0).getChid() == 2001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The second of the group's two tags needs the password.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its page is asked for, and hidden
        // Opening the restricted tag brings up the password dialog; "1111" is refused before
        // "0000" is accepted.
        Dialog dialog = unlock("1111");
        assertTrue(dialog.isShowing());
        unlock("0000");
        assertFalse(dialog.isShowing());
        // The channel list shows again only after the unlock, with the restricted page's first
        // channel.
        waitFor(() -> list.getVisibility() == View.VISIBLE && vod.channelAdapter.channels.get(0).getChid() == 2101); // After Hours

        vod.searchBtnImg.performClick(); // every prefix of the word finds the same one channel
        for (String key : new String[] {"B", "O", "A", "T"}) {
            // Each key is found by its text among the keyboard's buttons; a click types it into
            // searchET, so the four clicks spell BOAT.
            for (int i = 0; i < vod.keyboardView.getChildCount(); i++) {
                TextView button = (TextView) vod.keyboardView.getChildAt(i);
                if (button.getText().toString().equals(key)) button.performClick();
            }
        }
        assertEquals("BOAT", vod.searchET.getText().toString());
        waitFor(() -> vod.channelAdapter.getItemCount() == 1 && vod.channelAdapter.channels.get(0).getChid() == 1001);
    }

    @Test
    public void historyListsThePlayedChannel() throws Exception {
        open(R.id.tab_live);
        ChannelMenuFragment live = spark.live;
        click(live.groupListView, Arrays.asList(live.groupAdapter.groupIds).indexOf(1));
        waitFor(() -> live.channelAdapter != null && live.channelAdapter.getCount() == 2);
        click(live.channelListView, 0);
        controller.pause().stop().start().resume(); // what plays when Spark stops goes to the history
        spark.sideMenu.check(R.id.tab_history);
        RecyclerView rows = spark.history.liveRecycler;
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(ItemType.CHANNEL, spark.history.liveAdapter.items.get(0).type);
    }

    @Test
    public void appsAreListedAndLaunched() throws Exception {
        open(R.id.tab_apps);
        // Found by type, since this fragment's index in the manager is not fixed by the test.
        AppsFragment screen = (AppsFragment) spark.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppsFragment).findFirst().get();
        waitFor(() -> screen.appsAdapter.getItemCount() == 1); // Spark itself
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = player.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = "/data/app/player.apk";
        // Installs the package so the package manager knows it; the launcher activity and
        // MAIN/LAUNCHER filter below make it a launchable app.
        shadowOf(spark.getPackageManager()).installPackage(info);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(spark.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(spark.getPackageManager()).addIntentFilterForActivity(player, launcher);
        // The ACTION_PACKAGE_ADDED broadcast with a package: URI is what prompts the app list to
        // reload to two entries.
        spark.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
        waitFor(() -> screen.appsAdapter.getItemCount() == 2);

        // The order of the two apps is not fixed, so the new app's position is looked up.
        int at = screen.appsAdapter.apps.get(0).appInfo.packageName.equals(info.packageName) ? 0 : 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.appsRecyclerView.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Clicking its row starts an activity in the new package.
        assertEquals(info.packageName, shadowOf(spark).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void settingsAreStoredAndAboutShows() throws Exception {
        open(R.id.tab_setting);
        boolean autoStart = spark.setting.autoStart;
        spark.setting.autoStartLayout.performClick();
        // Clicking flips the stored auto-start value, read with the previous value as default, and
        // the label shows the new state.
        assertEquals(!autoStart, PrefUtils.get(StringDecoder.decode(""), autoStart));
        assertEquals(text(autoStart ? R.string.auto_start_off : R.string.auto_start_on), spark.setting.autoStartText.getText().toString());

        spark.setting.aboutUsLayout.performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.about_us_text), ((TextView) about.findViewById(R.id.dialog_message)).getText().toString());
        // The positive button closes the about dialog.
        about.findViewById(R.id.positiveButton).performClick();
        assertFalse(about.isShowing());
    }
}
