package app.home.ui;

import android.content.DialogInterface;

import com.tvs.phx5.lite.R;

import app.spark.ui.AppConfig;
import app.channel.UpdateChecker;
import app.spark.dialog.MessageDialogBuilder;

public class UpdateConfirmListener implements DialogInterface.OnClickListener {
    public final MessageDialogBuilder dialogBuilder;
    public final SettingFragment fragment;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SettingFragment.downloadApk(this.fragment, UpdateChecker.updateInfo.release.url, this.dialogBuilder, dialogInterface);
        int color = this.fragment.r().getColor(R.color.dialog_btn_text);
        this.dialogBuilder.positiveButton.setClickable(false);
        this.dialogBuilder.positiveButton.setFocusable(false);
        this.dialogBuilder.positiveButton.setFocusableInTouchMode(false);
        this.dialogBuilder.neutralButton.setClickable(false);
        this.dialogBuilder.neutralButton.setFocusable(false);
        this.dialogBuilder.neutralButton.setFocusableInTouchMode(false);
        this.dialogBuilder.neutralButton.setTextColor(color);
        if (AppConfig.appVersionCode > UpdateChecker.updateInfo.incompatibleVersion) {
            this.dialogBuilder.negativeButton.setTextColor(color);
            this.dialogBuilder.negativeButton.setFocusable(false);
            this.dialogBuilder.negativeButton.setClickable(false);
            this.dialogBuilder.negativeButton.setFocusableInTouchMode(false);
        }
    }

    public UpdateConfirmListener(SettingFragment settingFragment, MessageDialogBuilder messageDialogBuilder) {
        this.fragment = settingFragment;
        this.dialogBuilder = messageDialogBuilder;
    }
}
