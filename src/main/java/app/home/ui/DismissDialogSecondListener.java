package app.home.ui;

import android.content.DialogInterface;

public class DismissDialogSecondListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    // The fragment argument is not used.
    public DismissDialogSecondListener(SettingFragment settingFragment) {
    }
}
