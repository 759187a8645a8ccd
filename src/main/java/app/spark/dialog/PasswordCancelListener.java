/*
 * Closes the lock-password dialog on a click, leaving the saved lock password as it was.
 */
package app.spark.dialog;

import android.view.View;

public class PasswordCancelListener implements View.OnClickListener {
    public final PasswordDialog dialog;

    // The builder is not used.
    public PasswordCancelListener(PasswordDialogBuilder builder, PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
