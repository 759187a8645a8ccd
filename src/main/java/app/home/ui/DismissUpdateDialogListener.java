package app.home.ui;

import android.content.DialogInterface;

/**
 * Any button of the update dialog just closes it; the click does nothing else.
 */
public class DismissUpdateDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    // The fragment argument is not used.
    public DismissUpdateDialogListener(SettingFragment settingFragment) {
    }
}
