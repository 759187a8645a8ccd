package app.home.ui;

import android.content.DialogInterface;

public class DismissDialogThirdListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    // The fragment argument is not used.
    public DismissDialogThirdListener(SettingFragment settingFragment) {
    }
}
