/*
 * Runs a settings screen in which each row is a focusable RelativeLayout that cycles or toggles a
 * value when clicked, shows its arrow icons while focused, and reacts to D-pad keys; the fragment
 * itself is the click, focus and key listener for every row. onCreateView must run first, because
 * it builds the option lists, binds the rows, registers the listeners and restores each value from
 * PrefUtils, and the handlers later index those same lists and fields. A click writes the new
 * choice back to PrefUtils, and some clicks also touch statics on Spark, rebuild caches or message
 * other fragments' handlers. The update row and showUpdateDialog share the static
 * UpdateChecker.updateInfo, while downloadApk and installApk fetch a package file with a
 * GetRequest and pass it to the system installer.
 */
package app.home.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.request.GetRequest;
import com.tvs.phx5.lite.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.bitspark.android.Spark;
import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.UpdateInfo;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;
import app.channel.ChannelCache;
import app.channel.ChannelGroupCache;
import app.channel.PlaybackCache;
import app.channel.UpdateChecker;
import app.spark.dialog.MessageDialogBuilder;
import app.spark.dialog.PasswordCancelListener;
import app.spark.dialog.PasswordConfirmListener;
import app.spark.dialog.PasswordDialog;
import app.spark.dialog.PasswordDialogBuilder;
import app.spark.ui.util.BoundedCache;
import app.spark.ui.util.PrefUtils;
import app.ui.widget.ViewStyler;
import app.util.TextBuilder;

/**
 * Because one instance listens to every row, each handler tells the rows apart only by comparing
 * v.getId() with the id of each bound layout field.
 */
public class SettingFragment extends BaseFragment
		implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {
	public static final String TAG = StringDecoder.decode("");
	/**
	 * Only ever incremented by onClick, never reduced, so every read in onClick takes it modulo
	 * playerOptions.size() before indexing.
	 */
	public int playerIndex = 0;
	public ImageView vodGroupRightArrow;
	public RelativeLayout clearDataLayout;
	public RelativeLayout changeLockLayout;
	public RelativeLayout updateLayout;
	public RelativeLayout aboutUsLayout;
	public TextView updateText;
	public ArrayList<String> playerOptions;
	/**
	 * Keys are used as the Locale language in onClick and as lookup keys in onCreateView; values
	 * are the text shown in langText.
	 */
	public Map<String, String> langNames;
	public View root;
	/**
	 * The row whose D-pad up press onKey swallows; onCreateView points it at autoStartLayout so
	 * focus cannot move upward off the first row.
	 */
	public RelativeLayout lastFocusLayout;
	public boolean autoStart = false;
	public int mediaTypeIndex = 0;
	public int vodConnTypeIndex = 0;
	public int serverIndex = 0;
	public boolean vodGroupHorizontal = false;
	public RelativeLayout autoStartLayout, serverLayout, vodConnTypeLayout, playerLayout, langLayout, mediaTypeLayout,
			vodGroupLayout;

	public TextView autoStartText, serverText, mediaTypeText, vodConnTypeText, playerText, langText, vodGroupText;
	public ImageView autoStartLeftArrow, serverLeftArrow, serverRightArrow, vodConnTypeLeftArrow, vodConnTypeRightArrow;
	public ImageView playerLeftArrow, playerRightArrow, langLeftArrow, langRightArrow, vodGroupLeftArrow, autoStartRightArrow;
	public ArrayList<String> mediaTypeOptions, autoStartOptions, vodGroupOptions, vodConnTypeOptions, serverOptions;
	/**
	 * Holds the checker started from the update row, so it stays referenced after onClick returns.
	 */
	public UpdateChecker updater;

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void showUpdateDialog() {
		MessageDialogBuilder mdialog = new MessageDialogBuilder(getContext());
		// fallback release info when none has been fetched yet
		if (UpdateChecker.updateInfo == null || UpdateChecker.updateInfo.release == null) {
			// The fallback is written into the static UpdateChecker.updateInfo, so every later
			// reader of that field sees these values too, not only this dialog.
			UpdateChecker.updateInfo = new UpdateInfo();
			UpdateChecker.updateInfo.release = new UpdateInfo.ReleaseBean();
			UpdateChecker.updateInfo.release.versionCode = 900;
			UpdateChecker.updateInfo.release.versionName = StringDecoder.decode("");
			UpdateChecker.updateInfo.release.changeLog = StringDecoder.decode("");
			UpdateChecker.updateInfo.incompatibleVersion = 788;
			UpdateChecker.updateInfo.release.url = StringDecoder
					.decode("DRUWEV8WTFIAUBgDVQkfAlQCGw5WHlxQQmxPAUBHC10LTwMRDg==");
		}
		// Message is the latest_version text, a decoded separator, the versionName and a newline,
		// followed by the change log.
		mdialog.message = new StringBuffer().append(requireContext().getString(R.string.latest_version))
				.append(StringDecoder.decode("") + UpdateChecker.updateInfo.release.versionName + "\n")
				.append(UpdateChecker.updateInfo.release.changeLog).toString();
		mdialog.setTitle(R.string.update_info);
		String messageRight = requireContext().getString(R.string.update_later);
		String messageLeft = requireContext().getString(R.string.update_now);
		String message3rd = requireContext().getString(R.string.update_skip);
		// "later" is only offered while the installed version is still compatible
		if (AppConfig.versionCode > UpdateChecker.updateInfo.incompatibleVersion) {
			// With the fallback incompatibleVersion of 788, an installed versionCode of 800 gets
			// the later button, while 788 or lower sees only the update and skip buttons.
			mdialog.negativeText = messageRight;
			mdialog.negativeListener = new DismissUpdateDialogListener(this);
		}
		mdialog.positiveText = messageLeft;
		// Unlike the other two listeners, the confirm listener also receives the builder itself.
		mdialog.positiveListener = new UpdateConfirmListener(this, mdialog);
		mdialog.neutralText = message3rd;
		mdialog.neutralListener = new SkipVersionListener(this);
		mdialog.create().show();
		// Runs after show(), so focus goes to a button of the dialog that is already on screen.
		mdialog.cancelButton.requestFocus();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == playerLayout.getId()) {
			// Pre-increment, then modulo: with two options and playerIndex 1, it becomes 2, 2 % 2
			// = 0 selects the first option and 0 is stored; the next click gives 3 % 2 = 1.
			playerText.setText(playerOptions.get((++playerIndex) % playerOptions.size()));

			PrefUtils.put(StringDecoder.decode(""), playerIndex % playerOptions.size());
			Spark.onPlayerChanged();

		} else if (id == langLayout.getId()) {
			// The stored language key is the starting point; it is compared with the map keys
			// below using Objects.equals, so a null value simply never matches.
			String currentLang = PrefUtils.get(StringDecoder.decode(""), StringDecoder.decode(""));
			// pick the language that follows the current one
			Iterator<String> iterator = langNames.keySet().iterator();
			String key = "";
			boolean hit = false;
			// Trace with keys A, B, C in iteration order: current B picks C; current C sets hit on
			// the last key, the loop ends and key stays A; a current value not in the map also
			// ends on A, so the choice wraps around.
			while (iterator.hasNext()) {
				String k = iterator.next();
				if (hit) {
					key = k;
					break;
				}
				if (key.isEmpty()) {
					key = k;
				}
				if (Objects.equals(currentLang, k)) {
					hit = true;
				}
			}
			langText.setText(langNames.get(key));

			Spark.showToast(String.format(getString(R.string.setting_app_restart), langNames.get(key)), Toast.LENGTH_SHORT);
			PrefUtils.put(StringDecoder.decode(""), key);

			// Sets the chosen key as the Locale language on the application context's Resources
			// through updateConfiguration; text already drawn on screen is not refreshed here.
			Resources res = SpkApplication.getAppContext().getResources();
			Configuration config = res.getConfiguration();
			config.setLocale(new Locale(key, "", ""));
			res.updateConfiguration(config, res.getDisplayMetrics());
		} else if (id == autoStartLayout.getId()) {
			// Option index 0 is the on text and 1 the off text, matching the order in which
			// onCreateView filled autoStartOptions.
			autoStart = !autoStart;
			autoStartText.setText(autoStartOptions.get(autoStart ? 0 : 1));
			PrefUtils.put(StringDecoder.decode(""), autoStart);
		} else if (id == mediaTypeLayout.getId()) {
			// Increment then wrap: with two options, index 1 becomes 2 and 2 % 2 returns it to 0.
			mediaTypeIndex++;
			mediaTypeIndex = mediaTypeIndex % mediaTypeOptions.size();
			mediaTypeText.setText(mediaTypeOptions.get(mediaTypeIndex));
			PrefUtils.put(StringDecoder.decode(""), mediaTypeIndex);
		} else if (id == serverLayout.getId()) {
			// With three server options, index 2 becomes 3 and 3 % 3 = 0 returns to the main
			// server entry.
			serverIndex++;
			serverIndex = serverIndex % serverOptions.size();
			serverText.setText(serverOptions.get(serverIndex));
			PrefUtils.put(StringDecoder.decode(""), serverIndex);
		} else if (id == clearDataLayout.getId()) {
			// The CacheManager store is emptied first, before the playback caches below are
			// replaced.
			CacheManager.getInstance().clear();

			// recreate the playback caches and store them for ten years (in seconds)
			PlaybackCache.historyMain = new BoundedCache<>(20);
			// Each static cache is replaced by a new empty instance; the matching key is then
			// removed from Spark.cache and re-put with that instance, so the stored entry and the
			// static field refer to the same object before flush() runs.
			PlaybackCache.historyRecent = new BoundedCache<>(50);
			PlaybackCache.channelQueue = new BoundedCache<>(100);
			Spark.cache.remove(PlaybackCache.historyMainKey);
			Spark.cache.put(PlaybackCache.historyMainKey, PlaybackCache.historyMain, 315360000);
			Spark.cache.remove(PlaybackCache.historyRecentKey);
			Spark.cache.put(PlaybackCache.historyRecentKey, PlaybackCache.historyRecent, 315360000);
			Spark.cache.remove(PlaybackCache.channelKey);
			Spark.cache.put(PlaybackCache.channelKey, PlaybackCache.channelQueue, 315360000);
			Spark.cache.flush();

			// Channel data is cleared before ChannelMenuFragment is messaged, and the group index
			// is rebuilt before VodFragment is messaged.
			ChannelCache.clear();
			Message msg;

			// A fresh Message is built for each send, because Android's message queue owns a
			// Message once it is sent and it must not be reused.
			msg = new Message();
			msg.what = 1;
			ChannelMenuFragment.mainHandler.sendMessage(msg);

			ChannelGroupCache.rebuildIndex();

			msg = new Message();
			msg.what = 1;
			VodFragment.handler.sendMessage(msg);
			Spark.showToast(R.string.done);

		} else if (id == updateLayout.getId()) {
			// The manual flag is set before requestUpdate so the check started here can be told
			// apart from an automatic one.
			Spark.manualUpdateCheck = true;
			updater = new UpdateChecker();
			updater.requestUpdate(StringDecoder.decode(""));
		} else if (id == changeLockLayout.getId()) {
			// The password dialog is assembled by hand: the layout is inflated, styled, and its
			// fields and buttons are stored on the builder that the confirm and cancel listeners
			// read.
			PasswordDialogBuilder builder = new PasswordDialogBuilder(getContext());
			builder.listener = new DismissPasswordDialogListener(this);
			LayoutInflater layoutInflater = (LayoutInflater) builder.context.getSystemService(StringDecoder.decode(""));
			final PasswordDialog dialog = new PasswordDialog(builder.context, R.style.Dialog);
			View layout = layoutInflater.inflate(R.layout.dialog_new_pwd_layout, null);
			ViewStyler.apply(layout, 3, 3);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			builder.oldPassword = (EditText) layout.findViewById(R.id.old_password);
			builder.newPassword = (EditText) layout.findViewById(R.id.new_password);
			final TextView error = (TextView) layout.findViewById(R.id.error);
			builder.positiveButton = ((Button) layout.findViewById(
					R.id.positiveButton));
			// builder.listener was assigned just above, so this check passes and the confirm
			// listener is attached.
			if (builder.listener != null) {
				builder.positiveButton.setOnClickListener(
						new PasswordConfirmListener(builder, error, dialog));
			}
			builder.negativeButton = ((Button) layout.findViewById(R.id.negativeButton));
			builder.negativeButton.setOnClickListener(new PasswordCancelListener(builder, dialog));
			dialog.setContentView(layout);
			builder.oldPassword.requestFocus();
			// Combined with the focus request on oldPassword, this opens the soft keyboard as soon
			// as the dialog appears.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

			dialog.show();

		} else if (id == aboutUsLayout.getId()) {
			MessageDialogBuilder builder = new MessageDialogBuilder(getContext());
			builder.setTitle(R.string.about_us);
			CharSequence about_us_text = builder.resources.getText(R.string.about_us_text);
			// The about text is read as a CharSequence from resources and stored as the dialog
			// message.
			builder.message = (String) about_us_text;
			builder.icon = R.mipmap.info_l;
			String message = getContext().getResources().getString(R.string.close);
			builder.positiveText = message;
			builder.positiveListener = new DismissDialogListener(this);
			builder.create().show();
			builder.cancelButton.requestFocus();
		} else if (id == vodGroupLayout.getId()) {
			// Index 0 of vodGroupOptions is Horizontal and 1 is Vertical, the order used when
			// onCreateView filled the list.
			vodGroupHorizontal = !vodGroupHorizontal;
			vodGroupText.setText(vodGroupOptions.get(vodGroupHorizontal ? 0 : 1));
			PrefUtils.put(StringDecoder.decode(""), vodGroupHorizontal);

			Spark.showToast(String.format(getString(R.string.setting_app_restart),
					vodGroupOptions.get(vodGroupHorizontal ? 0 : 1)), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * Shows a row's two arrows only while that row holds focus; INVISIBLE keeps their layout space
	 * so the row does not shift. Only the six rows with stored arrow fields have a branch here;
	 * other rows that registered this listener fall through every branch and nothing changes.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int id = v.getId();

		if (id == playerLayout.getId()) {
			if (hasFocus) {
				playerLeftArrow.setVisibility(View.VISIBLE);
				playerRightArrow.setVisibility(View.VISIBLE);
			} else {
				playerLeftArrow.setVisibility(View.INVISIBLE);
				playerRightArrow.setVisibility(View.INVISIBLE);
			}
		} else if (id == langLayout.getId()) {
			if (hasFocus) {
				langLeftArrow.setVisibility(View.VISIBLE);
				langRightArrow.setVisibility(View.VISIBLE);
			} else {
				langLeftArrow.setVisibility(View.INVISIBLE);
				langRightArrow.setVisibility(View.INVISIBLE);
			}
		} else if (id == vodGroupLayout.getId()) {
			if (hasFocus) {
				vodGroupLeftArrow.setVisibility(View.VISIBLE);
				vodGroupRightArrow.setVisibility(View.VISIBLE);
			} else {
				vodGroupLeftArrow.setVisibility(View.INVISIBLE);
				vodGroupRightArrow.setVisibility(View.INVISIBLE);
			}
		} else if (id == autoStartLayout.getId()) {
			if (hasFocus) {
				autoStartLeftArrow.setVisibility(View.VISIBLE);
				autoStartRightArrow.setVisibility(View.VISIBLE);
			} else {
				autoStartLeftArrow.setVisibility(View.INVISIBLE);
				autoStartRightArrow.setVisibility(View.INVISIBLE);
			}
		} else if (id == vodConnTypeLayout.getId()) {
			if (hasFocus) {
				vodConnTypeLeftArrow.setVisibility(View.VISIBLE);
				vodConnTypeRightArrow.setVisibility(View.VISIBLE);
			} else {
				vodConnTypeLeftArrow.setVisibility(View.INVISIBLE);
				vodConnTypeRightArrow.setVisibility(View.INVISIBLE);
			}
		} else if (id == serverLayout.getId()) {
			if (hasFocus) {
				serverLeftArrow.setVisibility(View.VISIBLE);
				serverRightArrow.setVisibility(View.VISIBLE);
			} else {
				serverLeftArrow.setVisibility(View.INVISIBLE);
				serverRightArrow.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Consumes D-pad and back presses only on the first ACTION_DOWN of a key; repeats and
	 * ACTION_UP events skip every branch and go to BaseFragment's onKey.
	 */
	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		boolean handled = false;
		// handled is true only when both hold: repeat count zero and ACTION_DOWN.
		if (event.getRepeatCount() == 0)
			handled = event.getAction() == KeyEvent.ACTION_DOWN;
		if (handled) {
			int id = v.getId();
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// move focus back to the activity's menu
				((Spark) getActivity()).sideMenu.requestFocus();
				return true;
			} else if (id == lastFocusLayout.getId() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				return true;
			} else if (id == updateLayout.getId() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				return true;
			} else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Back is turned into message 113 on Spark.handler and consumed here instead
					// of reaching BaseFragment.
					Spark.handler.sendEmptyMessage(113);
					return true;
				}
			} else {
				// Right presses are always swallowed, so they never move focus out of a row.
				return true;
			}
		}
		// Non-D-pad keys other than back, plus up and down on inner rows, reach BaseFragment's
		// onKey here.
		return super.onKey(v, keyCode, event);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflated with a null parent and returned as this fragment's view; the field root is also
		// kept for later use.
		root = inflater.inflate(R.layout.fragment_setting, null);

		autoStartOptions = new ArrayList<>();
		autoStartOptions.add(getString(R.string.auto_start_on));
		autoStartOptions.add(getString(R.string.auto_start_off));
		autoStartLayout = (RelativeLayout) root.findViewById(R.id.auto_start_bg);
		autoStartText = (TextView) root.findViewById(R.id.poweron_text);
		autoStartLeftArrow = (ImageView) root.findViewById(R.id.poweron_left);
		autoStartRightArrow = (ImageView) root.findViewById(R.id.poweron_right);
		autoStartLayout.setOnClickListener(this);
		autoStartLayout.setOnKeyListener(this);
		autoStartLayout.setOnFocusChangeListener(this);
		// AppConfig.defaultAutoStart is the value used when nothing has been stored yet.
		autoStart = PrefUtils.get(StringDecoder.decode(""), AppConfig.defaultAutoStart.booleanValue());
		if (autoStart)
			autoStartText.setText(R.string.auto_start_on);
		else
			autoStartText.setText(R.string.auto_start_off);


		serverOptions = new ArrayList<>();
		serverOptions.add(getString(R.string.server_main));
		// Both backup entries start with the same server_bk text and differ only by the appended
		// decoded suffix.
		serverOptions.add(getString(R.string.server_bk) + StringDecoder.decode(""));
		serverOptions.add(getString(R.string.server_bk) + StringDecoder.decode(""));
		serverLayout = (RelativeLayout) root.findViewById(R.id.server_bg);
		serverText = (TextView) root.findViewById(R.id.server_text);
		serverLeftArrow = (ImageView) root.findViewById(R.id.server_left);
		serverRightArrow = (ImageView) root.findViewById(R.id.server_right);
		serverLayout.setOnClickListener(this);
		serverLayout.setOnKeyListener(this);
		serverLayout.setOnFocusChangeListener(this);
		// The stored index is used directly with serverOptions.get, so it must be 0, 1 or 2 for
		// these three options.
		serverIndex = PrefUtils.get(StringDecoder.decode(""), 0);
		serverText.setText(serverOptions.get(serverIndex));
		// The row is still bound and restored even when hidden, so its fields are never null for
		// onClick or onFocusChange.
		if (!AppConfig.serverEnabled) {
			serverLayout.setVisibility(View.GONE);
		}

		mediaTypeOptions = new ArrayList<>();
		mediaTypeOptions.add(StringDecoder.decode(""));
		mediaTypeOptions.add(StringDecoder.decode(""));
		mediaTypeLayout = (RelativeLayout) root.findViewById(R.id.media_type_bg);
		mediaTypeText = (TextView) root.findViewById(R.id.media_type_text);
		// These arrows are locals, so onFocusChange has no fields to toggle them with.
		ImageView mTLeftArrow = (ImageView) root.findViewById(R.id.media_type_left);
		ImageView mTRightArrow = (ImageView) root.findViewById(R.id.media_type_right);
		mediaTypeLayout.setOnClickListener(this);
		mediaTypeLayout.setOnKeyListener(this);
		mediaTypeLayout.setOnFocusChangeListener(this);
		mediaTypeIndex = PrefUtils.get(StringDecoder.decode(""), 0);
		mediaTypeText.setText(mediaTypeOptions.get(mediaTypeIndex));
		// Hidden unconditionally, after its value has been restored.
		mediaTypeLayout.setVisibility(View.GONE);

		vodConnTypeOptions = new ArrayList<>();
		vodConnTypeOptions.add(getString(R.string.vod_conn_type_auto));
		vodConnTypeOptions.add(getString(R.string.vod_conn_type_tcp));
		vodConnTypeOptions.add(getString(R.string.vod_conn_type_udp));
		vodConnTypeLayout = (RelativeLayout) root.findViewById(R.id.vod_conn_type_bg);
		vodConnTypeText = (TextView) root.findViewById(R.id.vod_conn_type_text);
		vodConnTypeLeftArrow = (ImageView) root.findViewById(R.id.vod_conn_type_left);
		vodConnTypeRightArrow = (ImageView) root.findViewById(R.id.vod_conn_type_right);
		vodConnTypeLayout.setOnClickListener(this);
		vodConnTypeLayout.setOnKeyListener(this);
		vodConnTypeLayout.setOnFocusChangeListener(this);
		vodConnTypeIndex = PrefUtils.get(StringDecoder.decode(""), 0);
		vodConnTypeText.setText(vodConnTypeOptions.get(vodConnTypeIndex));
		// Hidden here regardless of config; the later check on vodConnTypeEnabled can only hide it
		// again.
		vodConnTypeLayout.setVisibility(View.GONE);

		playerOptions = new ArrayList<>();
		playerOptions.add(getString(R.string.player_system));
		playerOptions.add(getString(R.string.player_exo));
		playerLayout = (RelativeLayout) root.findViewById(R.id.player_bg);
		playerText = (TextView) root.findViewById(R.id.player_text);
		playerLeftArrow = (ImageView) root.findViewById(R.id.player_left);
		playerRightArrow = (ImageView) root.findViewById(R.id.player_right);
		playerLayout.setOnClickListener(this);
		playerLayout.setOnKeyListener(this);
		playerLayout.setOnFocusChangeListener(this);
		// AppConfig.defaultPlayer is used as the index when no player choice has been stored.
		playerIndex = PrefUtils.get(StringDecoder.decode(""), AppConfig.defaultPlayer);
		playerText.setText(playerOptions.get(playerIndex));


		langNames = new HashMap<>();
		// Five key/name pairs: onClick cycles through these keys and the lookup below shows the
		// name.
		langNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
		langNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
		langNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
		langNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
		langNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
		langLayout = (RelativeLayout) root.findViewById(R.id.lang_bg);
		langLayout.setOnClickListener(this);
		langLayout.setOnKeyListener(this);
		langLayout.setOnFocusChangeListener(this);
		langText = (TextView) root.findViewById(R.id.lang_text);
		String lang = SpkApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
		// The hashCode cases followed by equals checks are how Java runs a switch on a String: the
		// hash narrows the case and equals confirms it before the code is replaced.
		switch (lang.hashCode()) {
			case 3365:
				if (lang.equals(StringDecoder.decode("")))
					lang = StringDecoder.decode("");
				break;
			case 3374:
				if (lang.equals(StringDecoder.decode("")))
					lang = StringDecoder.decode("");
				break;
			case 3391:
				if (lang.equals(StringDecoder.decode("")))
					lang = StringDecoder.decode("");
				break;
		}
		// Keeps only the first two characters, so a three-letter code such as abc is looked up as
		// ab.
		if (lang.length() > 2) {
			lang = lang.substring(0, 2);
		}
		langText.setText(langNames.get(lang));
		langLeftArrow = (ImageView) root.findViewById(R.id.lang_left);
		langRightArrow = (ImageView) root.findViewById(R.id.lang_right);

		changeLockLayout = (RelativeLayout) root.findViewById(R.id.change_lock);
		changeLockLayout.setOnKeyListener(this);
		changeLockLayout.setOnClickListener(this);
		changeLockLayout.setOnFocusChangeListener(this);
		// The lock row is shown only when AppConfig.lockPassword is non-empty.
		if (AppConfig.lockPassword.isEmpty()) {
			changeLockLayout.setVisibility(View.GONE);
		}

		vodGroupOptions = new ArrayList<>();
		vodGroupOptions.add(getString(R.string.Horizontal));
		vodGroupOptions.add(getString(R.string.Vertical));
		vodGroupLayout = (RelativeLayout) root.findViewById(R.id.vod_group_bg);
		vodGroupText = (TextView) root.findViewById(R.id.vod_group_text);
		vodGroupLeftArrow = (ImageView) root.findViewById(R.id.vod_group_left);
		vodGroupRightArrow = (ImageView) root.findViewById(R.id.vod_group_right);
		vodGroupLayout.setOnClickListener(this);
		vodGroupLayout.setOnKeyListener(this);
		vodGroupLayout.setOnFocusChangeListener(this);
		// Defaults to false, so the Vertical text is shown until a choice has been stored.
		vodGroupHorizontal = PrefUtils.get(StringDecoder.decode(""), false);
		if (vodGroupHorizontal) {
			vodGroupText.setText(R.string.Horizontal);
		} else {
			vodGroupText.setText(R.string.Vertical);
		}

		clearDataLayout = (RelativeLayout) root.findViewById(R.id.clear_data_bg);
		clearDataLayout.setOnKeyListener(this);
		clearDataLayout.setOnClickListener(this);
		clearDataLayout.setOnFocusChangeListener(this);

		updateLayout = (RelativeLayout) root.findViewById(R.id.update_bg);
		updateText = (TextView) root.findViewById(R.id.update_text);
		String current_version = getContext().getResources().getString(R.string.current_version);
		// Shows the current_version text, a decoded separator and AppConfig.versionName on the
		// update row.
		current_version = TextBuilder.start(current_version).append(StringDecoder.decode("")).append(AppConfig.versionName).toString();
		updateText.setText(current_version);
		updateLayout.setOnKeyListener(this);
		updateLayout.setOnClickListener(this);
		updateLayout.setOnFocusChangeListener(this);

		aboutUsLayout = (RelativeLayout) root.findViewById(R.id.aboutus_bg);
		aboutUsLayout.setOnKeyListener(this);
		aboutUsLayout.setOnClickListener(this);
		aboutUsLayout.setOnFocusChangeListener(this);
		// Hidden by default and shown again below only when AppConfig.aboutUsVisible is set.
		aboutUsLayout.setVisibility(View.GONE);

		// Set after all rows are bound; onKey compares ids against it to block up presses on the
		// first row.
		lastFocusLayout = autoStartLayout;

		if (!AppConfig.vodConnTypeEnabled) {
			vodConnTypeLayout.setVisibility(View.GONE);
		}

		if (AppConfig.aboutUsVisible) {
			aboutUsLayout.setVisibility(View.VISIBLE);
		}

		return root;
	}


	/**
	 * Downloads to the root of external storage with caching disabled; the DownloadCallback
	 * receives the target directory and file name plus the dialog and builder, and handles the
	 * result.
	 */
	public final void downloadApk(String url, final MessageDialogBuilder builder, final DialogInterface dialog) {
		String destFileDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		// The file name is everything after the last separator; if the separator is absent,
		// lastIndexOf returns -1 and the whole url becomes the name.
		int splitIndex = url.lastIndexOf(StringDecoder.decode(""));
		String fileName = url.substring(splitIndex + 1);

		GetRequest<File> request = new GetRequest<>(url);
		// NO_CACHE makes the request go to the network instead of being answered from or written
		// to the request cache.
		request.cacheMode(CacheMode.NO_CACHE);

		request.execute(new DownloadCallback(this, destFileDir, fileName, dialog, builder)
		);
	}

	public final void installApk(File obj) {
		Uri uri1 = Uri.fromFile(obj);
		if (Build.VERSION.SDK_INT >= 24) {
			// resolve a content:// uri through the FileProvider roots
			uri1 = FileProvider.getUriForFile(getActivity(), StringDecoder.decode(""), obj);
		}

		Intent intent = new Intent(StringDecoder.decode(""), uri1);
		intent.putExtra(StringDecoder.decode(""), true);
		intent.setDataAndType(uri1, StringDecoder.decode(""));
		// setFlags replaces all flags, so the extra flag must be added after it; 1 is the value of
		// Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the content uri.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(1);
		getActivity().startActivity(intent);

	}
}
