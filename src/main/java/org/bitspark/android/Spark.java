/*
 * Hosts every screen as a fragment in one container, with a menu layer over the video player. A
 * static main-looper Handler routes the screens' requests: login steps, focus moves, playback and
 * track changes. The checked side-menu tab chooses the visible fragment, and a tab that gains
 * focus is checked at once. Playback runs through play, open and stopPlaying, which saves the
 * position reached to the history caches. onStop stops the stream, saves the playback cache and
 * flushes the disk cache. Static fields let other classes read the player and menu state while an
 * instance is active.
 */
package org.bitspark.android;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.channel.AuthManager;
import app.channel.ChannelCache;
import app.channel.PlaybackCache;
import app.channel.ui.SubtitleAdapter;
import app.home.ui.AppsFragment;
import app.home.ui.AuthPagerFragment;
import app.home.ui.ChannelMenuFragment;
import app.home.ui.HistoryFragment;
import app.home.ui.HomeFragment;
import app.home.ui.SettingFragment;
import app.home.ui.VodFragment;
import app.spark.ui.PrefKeys;
import app.spark.ui.PrefKeys.FocusArea;
import app.spark.ui.PrefKeys.ItemType;
import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.HistoryBean;

/**
 * The main activity: a side menu of screens over the player, and the one handler every screen talks to.
 */
public class Spark extends FragmentActivity implements Handler.Callback, RadioGroup.OnCheckedChangeListener,
        View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Built in onCreate on the main looper with this activity as callback, so messages sent from
     * any thread run handleMessage on the UI thread.
     */
    public static Handler handler;
    public static DiskCache cache;
    public static PlaybackCache playbackCache;
    /** The lock password was given: restricted groups and channels are open. */
    public static boolean restrictedUnlocked;
    /** The menu stands over a playing stream: back hides it. */
    public static boolean interceptBack;
    /** The menu (side menu and its screen) is shown. */
    public static boolean menuOpen = true;
    /** The update check was asked for in the settings: say so when there is none. */
    public static boolean manualUpdateCheck;
    /** Row chosen in the subtitle/audio panel. */
    public static int subtitleIndex;
    /** Type of the live group last selected. */
    public static int CURRENT_GROUP_TYPE;
    /**
     * The current instance, read by the static isReady and onPlayerChanged.
     */
    private static Spark active;

    public RadioGroup sideMenu;
    /** The checked tab of the side menu. */
    public RadioButton menuItem;
    public RadioButton groupTab;
    public RadioButton channelTab;
    private View menuLayer;
    private VideoView videoView;
    private TextView subtitleText;
    private RecyclerView subtitlePanel;
    /**
     * Set when the stream is prepared and cleared on error, stop or reopen; isReady and applyTrack
     * need it non-null.
     */
    private MediaPlayer player;
    /**
     * The item being played, or null; stopPlaying uses it to write the history.
     */
    private HistoryBean playing;
    private final AuthManager auth = new AuthManager();

    final HomeFragment home = new HomeFragment();
    final ChannelMenuFragment live = new ChannelMenuFragment();
    final VodFragment vod = new VodFragment();
    final HistoryFragment history = new HistoryFragment();
    final SettingFragment setting = new SettingFragment();
    final AuthPagerFragment account = new AuthPagerFragment();
    /** In the order of the side menu's tabs. */
    private final Fragment[] screens = {home, live, vod, history, new AppsFragment(), setting, account};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // the screens are made anew, not restored
        active = this;
        handler = new Handler(Looper.getMainLooper(), this);
        cache = new DiskCache(new File(getCacheDir(), "spark"));
        playbackCache = new PlaybackCache(this);
        setContentView(R.layout.activity_spark);
        menuLayer = findViewById(R.id.menu_layer);
        sideMenu = findViewById(R.id.side_menu);
        groupTab = findViewById(R.id.tab_live);
        channelTab = findViewById(R.id.tab_vod);
        subtitleText = findViewById(R.id.subtitle_text);
        subtitlePanel = findViewById(R.id.subtitle_panel);
        subtitlePanel.setLayoutManager(new LinearLayoutManager(this));
        videoView = findViewById(R.id.video_view);
        videoView.setOnKeyListener(this);
        // The MediaPlayer can only be reached once the stream is prepared; its timed text goes to
        // the subtitle view, and null text clears it.
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            mp.setOnTimedTextListener((p, text) -> subtitleText.setText(text == null ? "" : text.getText()));
        });
        // Returning true marks the error as handled by this listener; the menu comes back in front
        // of the player.
        videoView.setOnErrorListener((mp, what, extra) -> {
            player = null;
            showToast(R.string.play_failed);
            showMenu(true);
            return true;
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each tab gets this activity as its focus and key listener, so moving onto a tab shows
        // its screen and back is handled in onKey.
        for (int i = 0; i < screens.length; i++) {
            transaction.add(R.id.content, screens[i]);
            sideMenu.getChildAt(i).setOnFocusChangeListener(this);
            sideMenu.getChildAt(i).setOnKeyListener(this);
        }
        // The fragments are added at once, but their views come later, so showScreen skips them
        // now and onStart shows the screen again.
        transaction.commitNow();
        sideMenu.setOnFocusChangeListener(this);
        sideMenu.setOnCheckedChangeListener(this);

        // A stored login type other than 0 means an earlier login, so the home tab opens and a
        // login is tried; otherwise the account tab opens.
        if (PrefUtils.get(PrefKeys.KEY_LOGIN_TYPE, 0) != 0) {
            sideMenu.check(R.id.tab_home);
            auth.login();
        } else {
            sideMenu.check(R.id.tab_account);
        }
        // menuItem was set by onCheckedChanged when a tab was checked just above.
        menuItem.requestFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        showScreen(); // the screens have their views now
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stream is stopped first so its position reaches the playback cache before that cache
        // is saved and the disk cache flushed.
        stopPlaying();
        playbackCache.saveAll();
        cache.flush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have set active in its own onCreate; only this instance's
        // own reference is cleared, so the static helpers keep working for the newer one.
        if (active == this) active = null;
    }

    // --- the messages of the screens

    @Override
    public boolean handleMessage(Message msg) {
        // Unknown codes are ignored, yet still reported as handled.
        switch (msg.what) {
            case 9: auth.register(); break;
            // 14 means the login succeeded, 10 that it failed.
            case 10: case 14: loginAnswered(msg.what == 14); break;
            case 12: showLoginPage(); break;
            case 11: case 13: auth.login(); break;
            case 22: vod.applyLayout(); break;
            case 30: showToast(R.string.epg_not_ready); break;
            // 60: an update exists; 61: none, which is announced only when the user asked for the
            // check. Both reset the manual flag.
            case 60: manualUpdateCheck = false; setting.showUpdateDialog(); break;
            case 61:
                if (manualUpdateCheck) showToast(R.string.no_update);
                manualUpdateCheck = false;
                break;
            case 80: play(msg.getData()); break;
            case 100: showMenu(false); break;
            case 105: case 112: case 113: menuItem.requestFocus(); break;
            case 106: (vod.horizontalLayout ? vod.l1Recycler : vod.l1RecyclerV).requestFocus(); break;
            case 107: vod.keyboardView.requestFocus(); break;
            // When the VOD tab is checked, case 120 has no break and falls into 108, focusing the
            // VOD group list; otherwise focus goes back to the side menu.
            case 120: if (menuItem != channelTab) { menuItem.requestFocus(); break; } // other lists' tabs: the side menu
            case 108: (vod.horizontalLayout ? vod.groupRecycler : vod.groupRecyclerV).requestFocus(); break;
            case 111: groupTab.setChecked(true); live.groupListView.requestFocus(); break;
            case 130: openGroup(msg.arg1); break;
            case 131:
                channelTab.setChecked(true);
                vod.focusChannel(msg.arg1);
                break;
            case 270: applyTrack(msg.getData()); break;
            case 271:
                subtitlePanel.setVisibility(View.GONE);
                if (!menuOpen) videoView.requestFocus();
                break;
        }
        return true;
    }

    /** Message 14 (logged in) or 10 (not): show the saved answer on the account page; load the banner after a good one. */
    private void loginAnswered(boolean good) {
        // pageIndexes gives page 0 for the login form and 1 for the logged-in user.
        account.viewPager.setCurrentItem(PrefKeys.pageIndexes[good ? 1 : 0]);
        if (good) {
            account.loginSuccessFragment.updateUserInfo();
            account.loginSuccessFragment.setLogoutVisible(true);
            home.loadBannerData();
        } else {
            sideMenu.check(R.id.tab_account); // shown, its pager makes its pages at the next layout
            account.viewPager.post(account.loginFragment::showLoginError);
        }
    }

    public void logout() {
        stopPlaying();
        // Login type 0 is the value onCreate reads as no login, so the next start opens the
        // account tab.
        PrefUtils.put(PrefKeys.KEY_LOGIN_TYPE, 0);
        AuthManager.authInfo = null;
        showLoginPage();
    }

    private void showLoginPage() {
        account.viewPager.setCurrentItem(PrefKeys.pageIndexes[0]);
        sideMenu.check(R.id.tab_account);
        menuItem.requestFocus();
    }

    /** Opens the live menu at a group. */
    private void openGroup(int group) {
        groupTab.setChecked(true);
        // Before the live screen has its group adapter, only the tab is checked.
        if (live.groupAdapter == null) return;
        live.groupListView.requestFocus();
        live.groupListView.setSelection(Arrays.asList(live.groupAdapter.groupIds).indexOf(group));
    }

    public static void showToast(int resId) {
        // Uses the application context, so static callers can show a toast without an activity at
        // hand.
        showToast(SpkApplication.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(SpkApplication.getInstance(), text, duration).show();
    }

    // --- the side menu

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        menuItem = group.findViewById(checkedId);
        showScreen();
    }

    /** Shows the screen of the checked tab, hides the others. */
    private void showScreen() {
        // The checked tab's position among the side menu's children is the index into screens.
        Fragment screen = screens[sideMenu.indexOfChild(menuItem)];
        for (Fragment f : screens) {
            if (f.getView() != null) f.getView().setVisibility(f == screen ? View.VISIBLE : View.GONE);
        }
        // Only the home screen leaves the side menu without its background image.
        sideMenu.setBackgroundResource(screen == home ? 0 : R.mipmap.home_off_bg);
        // The history is reloaded each time its screen is shown, so items just stopped appear.
        if (screen == history) history.refreshData();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) return;
        // Focus on the group itself is handed to the checked tab; focus on a tab checks it, which
        // shows its screen through onCheckedChanged.
        if (v == sideMenu) menuItem.requestFocus();
        else ((RadioButton) v).setChecked(true);
    }

    /** Keys of the tabs and of the player shown alone. */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key presses are handled; releases go on to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (v != videoView) {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            // Back over a playing stream with the menu shown sends message 100, which hides the
            // menu; otherwise the activity handles back.
            if (isReady() && interceptBack) handler.sendEmptyMessage(100);
            else PrefUtils.handleBack(this);
            return true;
        }
        // With the player alone in front, the menu key opens the subtitle panel, while back, enter
        // and the directional keys from up to centre bring the menu back; other keys pass on.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showTracks();
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER
                || (keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER)) {
            showMenu(true);
        } else {
            return false;
        }
        return true;
    }

    // --- the player

    /** A stream is open in the player. */
    public static boolean isReady() {
        // True only between the prepared callback and the next stop, error or reopen.
        return active != null && active.player != null;
    }

    /** The player setting changed: open the stream again. */
    public static void onPlayerChanged() {
        if (active == null || active.playing == null) return;
        // The position is read before reopening so the stream resumes where it was.
        int at = active.videoView.getCurrentPosition();
        active.open(active.playing.address, at);
    }

    private void showMenu(boolean show) {
        menuOpen = show;
        // Back is caught only while something plays under the shown menu.
        interceptBack = show && playing != null;
        menuLayer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) menuItem.requestFocus();
        else videoView.requestFocus();
    }

    /** Message 80. Its senders write every value under one key, so what is read here is the last value written. */
    private void play(Bundle data) {
        stopPlaying();
        String key = StringDecoder.decode("");
        HistoryBean item = new HistoryBean();
        item.chid = data.getInt(key);
        item.address = data.getString(key);
        item.name = data.getString(key);
        item.subId = data.getString(key);
        item.subTitle = data.getString(key);
        String type = data.getString(key);
        for (ItemType t : ItemType.values()) if (t.name().equals(type)) item.type = t;
        // A saved history entry for this chid and subId gives the resume position.
        HistoryBean last = PlaybackCache.takeHistory(item.chid, item.subId);
        playing = item;
        subtitleIndex = 0;
        // For a VOD item whose history was saved at 90000 ms, the stream opens and seeks to 90000;
        // a CHANNEL item or one with no history starts at 0.
        open(item.address, last != null && item.type != ItemType.CHANNEL ? (int) last.lastPosition : 0);
        // A request naming the PLAYER focus area hides the menu at once; otherwise the menu stays
        // up and back is set to hide it.
        if (FocusArea.PLAYER.name().equals(data.getString(key))) showMenu(false);
        else interceptBack = true;
    }

    private void open(String address, int at) {
        // player stays null until the new stream is prepared, so isReady and track changes wait
        // for it.
        player = null;
        subtitleText.setText("");
        videoView.setVideoPath(address);
        // A position of 0 or less plays from the start.
        if (at > 0) videoView.seekTo(at);
        videoView.start();
    }

    /** Stops the stream and keeps it in the history with the place reached. */
    private void stopPlaying() {
        if (playing == null) return;
        // The position is read while the stream is still open.
        playing.lastPosition = videoView.getCurrentPosition();
        // VOD and series go to the recent history, channels and programs to the main history, and
        // an item with no type goes to neither.
        if (playing.type == ItemType.VOD || playing.type == ItemType.SERIES) playbackCache.addRecentHistory(playing);
        else if (playing.type != null) playbackCache.addMainHistory(playing);
        videoView.stopPlayback();
        playing = null;
        player = null;
        interceptBack = false;
    }

    /** The subtitle/audio panel with the subtitles of the playing channel's source. */
    private void showTracks() {
        // The channel is looked up by the playing chid; with nothing playing, no channel cache or
        // no match, the panel does not open.
        ChannelBean channel = playing == null || ChannelCache.channels == null ? null : ChannelCache.channels.get(playing.chid);
        if (channel == null) return;
        // Only the first source's subtitles are listed.
        List<ChannelBean.SourcesBean.SubtitlesBean> subtitles = channel.getSources().get(0).getSubtitles();
        if (subtitles == null || subtitles.isEmpty()) return;
        SubtitleAdapter adapter = new SubtitleAdapter(subtitles, this);
        adapter.selectedPosition = subtitleIndex;
        subtitlePanel.setAdapter(adapter);
        subtitlePanel.setVisibility(View.VISIBLE);
        subtitlePanel.requestFocus();
        // A pending hide is dropped and a new one is scheduled, so message 271 closes the panel 5
        // seconds after it was last opened.
        handler.removeMessages(271);
        handler.sendEmptyMessageDelayed(271, 5000);
    }

    /** Message 270: row 0 turns subtitles off, a row with a URL adds that subtitle, another picks its language. */
    private void applyTrack(Bundle data) {
        String key = StringDecoder.decode("");
        String code = data.getString(key);
        String url = data.getString(key);
        // Without a prepared player, nothing changes.
        if (player == null) return;
        try {
            int pick = player.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
            // subtitleIndex is the row picked in the panel, and row 0 is off.
            if (subtitleIndex == 0) {
                if (pick >= 0) player.deselectTrack(pick);
                subtitleText.setText("");
                return;
            }
            if (url != null && !url.isEmpty()) {
                player.addTimedTextSource(url, MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
                // The added source is taken as the last track: with three tracks before, four are
                // listed after and index 3 is selected.
                pick = player.getTrackInfo().length - 1;
            } else {
                MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
                // The last track whose language equals the code wins; if none matches, pick keeps
                // the track that was already selected.
                for (int i = 0; i < tracks.length; i++) if (tracks[i].getLanguage().equals(code)) pick = i;
            }
            if (pick >= 0) player.selectTrack(pick);
        } catch (IOException | RuntimeException e) {
            showToast(R.string.play_failed);
        }
    }
}
