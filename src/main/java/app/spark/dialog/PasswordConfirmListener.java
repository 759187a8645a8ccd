/*
 * Checks the old password against the current lock password first, then the new one for emptiness,
 * then saves it and hands the dialog to the builder's listener, which must be set.
 */
package app.spark.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.tvs.phx5.lite.R;

import app.spark.ui.dialog.lock.ChannelDialogBuilder;
import app.spark.ui.util.PrefUtils;

/** Keeps the new lock password when the old one matches; errors go to the error view. */
public class PasswordConfirmListener implements View.OnClickListener {
    public final PasswordDialogBuilder builder;
    public final TextView error;
    public final PasswordDialog dialog;

    public PasswordConfirmListener(PasswordDialogBuilder builder, TextView error, PasswordDialog dialog) {
        this.builder = builder;
        this.error = error;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String newPassword = builder.newPassword.getText().toString();
        // With both wrong, only the old-password error shows.
        if (!builder.oldPassword.getText().toString().equals(ChannelDialogBuilder.lockPassword())) {
            error.setText(R.string.password_err);
        } else if (newPassword.isEmpty()) {
            error.setText(R.string.password_cannot_blank);
        } else {
            // The dialog is not closed here; the builder's listener gets it with BUTTON_POSITIVE,
            // and an error text shown earlier stays as it was.
            PrefUtils.put(ChannelDialogBuilder.LOCK_PASSWORD_KEY, newPassword);
            builder.listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
