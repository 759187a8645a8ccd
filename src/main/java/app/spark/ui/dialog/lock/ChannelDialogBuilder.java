/*
 * Builds the lock dialog. Its positive button compares the typed text with the current lock
 * password. On a match it dismisses the dialog and then calls the listener; otherwise it clears
 * the field and shows an error. The negative button only cancels, so the listener never runs on a
 * wrong password or a cancel.
 */
package app.spark.ui.dialog.lock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tvs.phx5.lite.R;

import app.spark.ui.AppConfig;
import app.spark.ui.util.PrefUtils;

/**
 * Asks the lock password; {@link #listener} runs only when the password is right.
 */
public class ChannelDialogBuilder {
    /**
     * Preference key that holds a changed lock password; lockPassword() returns the configured
     * default while no string is stored under it.
     */
    public static final String LOCK_PASSWORD_KEY = "lockPassword";
    public final Context context;
    public DialogInterface.OnClickListener listener;

    public ChannelDialogBuilder(Context context) {
        this.context = context;
    }

    /** The lock password: the one kept by the change-password dialog, else the default. */
    public static String lockPassword() {
        return PrefUtils.get(LOCK_PASSWORD_KEY, AppConfig.lockPassword);
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.lock_dialog, null);
        EditText password = layout.findViewById(R.id.lock_password);
        TextView error = layout.findViewById(R.id.error);
        // The stored password is read again on each press, so a change saved while the dialog is
        // open takes effect; listener must be set before a right password is confirmed.
        layout.findViewById(R.id.positiveButton).setOnClickListener(v -> {
            if (password.getText().toString().equals(lockPassword())) {
                dialog.dismiss();
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            } else {
                password.setText("");
                // A wrong entry keeps the dialog open and clears the field for the next try.
                error.setText(R.string.password_err);
            }
        });
        layout.findViewById(R.id.negativeButton).setOnClickListener(v -> dialog.cancel());
        dialog.setContentView(layout);
        return dialog;
    }
}
