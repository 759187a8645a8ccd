package app.home.ui;

import android.content.DialogInterface;
import android.view.View;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.tvs.phx5.lite.R;

import java.io.File;

import org.bitspark.android.Spark;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;
import app.channel.UpdateChecker;
import app.spark.dialog.MessageDialogBuilder;

public class DownloadCallback extends FileCallback {
    public DownloadCallback(SettingFragment fragment, String destFileDir, String destFileName, DialogInterface dialog, MessageDialogBuilder views) {
        super(destFileDir, destFileName);
        this.fragment = fragment;
        this.dialog = dialog;
        this.views = views;
    }

    public final SettingFragment fragment;
    public final DialogInterface dialog;
    public final MessageDialogBuilder views;

    @Override
    public void downloadProgress(Progress p) {
        views.confirmButton.setVisibility(View.GONE);
        views.progressBar.setVisibility(View.VISIBLE);
        views.progressBar.setMax(100);
        views.progressBar.setProgress((int) (p.fraction * 100));
        views.confirmButton.requestFocus();
    }

    @Override
    public void onError(Response<File> response) {
        String err = StringDecoder.decode("");
        Spark.showToast(err, 0);
        if (AppConfig.versionCode > UpdateChecker.updateInfo.incompatibleVersion) {
            int dialogTextColor = fragment.getResources().getColor(R.color.dialog_btn_text);
            views.cancelButton.setTextColor(dialogTextColor);
            views.cancelButton.setFocusable(true);
            views.cancelButton.setClickable(true);
            views.cancelButton.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onSuccess(Response<File> response) {
        dialog.dismiss();
        fragment.installApk(response.body());
    }
}
