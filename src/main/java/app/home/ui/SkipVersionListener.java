package app.home.ui;

import android.content.DialogInterface;

import app.spark.ui.StringDecoder;
import app.channel.UpdateChecker;
import app.spark.ui.util.PrefUtils;

public class SkipVersionListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PrefUtils.putInt(StringDecoder.decode(""), UpdateChecker.updateInfo.release.versionCode);
        dialogInterface.dismiss();
    }

    // The fragment argument is not used.
    public SkipVersionListener(SettingFragment settingFragment) {
    }
}
