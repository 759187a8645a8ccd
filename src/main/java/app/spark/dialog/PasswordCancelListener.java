package app.spark.dialog;

import android.view.View;

public class PasswordCancelListener implements View.OnClickListener {
    public final PasswordDialogBuilder builder;
    public final PasswordDialog dialog;

    public PasswordCancelListener(PasswordDialogBuilder builder, PasswordDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
