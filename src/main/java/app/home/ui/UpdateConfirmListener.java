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
        this.fragment.downloadApk(UpdateChecker.updateInfo.release.url, this.dialogBuilder, dialogInterface);
        int color = this.fragment.getResources().getColor(R.color.dialog_btn_text);
        this.dialogBuilder.confirmButton.setClickable(false);
        this.dialogBuilder.confirmButton.setFocusable(false);
        this.dialogBuilder.confirmButton.setFocusableInTouchMode(false);
        this.dialogBuilder.neutralButton.setClickable(false);
        this.dialogBuilder.neutralButton.setFocusable(false);
        this.dialogBuilder.neutralButton.setFocusableInTouchMode(false);
        this.dialogBuilder.neutralButton.setTextColor(color);
        if (AppConfig.versionCode > UpdateChecker.updateInfo.incompatibleVersion) {
            this.dialogBuilder.cancelButton.setTextColor(color);
            this.dialogBuilder.cancelButton.setFocusable(false);
            this.dialogBuilder.cancelButton.setClickable(false);
            this.dialogBuilder.cancelButton.setFocusableInTouchMode(false);
        }
    }

    public UpdateConfirmListener(SettingFragment settingFragment, MessageDialogBuilder messageDialogBuilder) {
        this.fragment = settingFragment;
        this.dialogBuilder = messageDialogBuilder;
    }
}
