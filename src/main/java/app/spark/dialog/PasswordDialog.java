package app.spark.dialog;

import android.app.Dialog;
import android.content.Context;

/** The dialog that changes the lock password. */
public class PasswordDialog extends Dialog {
    /**
     * theme is a style resource, as for any Dialog.
     */
    public PasswordDialog(Context context, int theme) {
        super(context, theme);
    }
}
