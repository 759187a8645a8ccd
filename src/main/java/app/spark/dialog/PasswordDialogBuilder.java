package app.spark.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

/** The views and the done listener of the lock-password dialog. */
public class PasswordDialogBuilder {
    public final Context context;
    public DialogInterface.OnClickListener listener;
    /**
     * The confirm listener reads both fields at click time, so they must be set before a button
     * can be pressed.
     */
    public EditText oldPassword, newPassword;
    public Button positiveButton, negativeButton;

    public PasswordDialogBuilder(Context context) {
        this.context = context;
    }
}
