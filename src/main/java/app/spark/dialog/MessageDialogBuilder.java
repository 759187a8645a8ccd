/*
 * Collects a dialog's texts, icon and button listeners in public fields, then create reads them
 * once to build a new Dialog. Fields changed after create do not reach the dialog already built;
 * the button and progress bar fields are filled by create so callers can change those views
 * afterwards, and each create overwrites them with the new dialog's views.
 */
package app.spark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tvs.phx5.lite.R;

/**
 * A message dialog: icon, title, message, a progress bar (hidden) and up to three buttons.
 * A button shows only when it has a text (and then a listener, which decides whether the dialog closes).
 */
public class MessageDialogBuilder {
    public final Context context;
    public final Resources resources;
    public String title;
    public String message;
    public int icon;
    public String positiveText, neutralText, negativeText;
    public DialogInterface.OnClickListener positiveListener, neutralListener, negativeListener;
    public Button confirmButton, neutralButton, cancelButton;
    public ProgressBar progressBar;

    public MessageDialogBuilder(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * The id is resolved at once; the message has no such setter and is set directly.
     */
    public void setTitle(int title) {
        this.title = resources.getString(title);
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        // Inflated with no parent, since the dialog takes the view through setContentView below.
        View layout = LayoutInflater.from(context).inflate(R.layout.message_dialog, null);
        ImageView iconView = layout.findViewById(R.id.dialog_icon);
        // An icon of 0 hides the icon view.
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
        progressBar = layout.findViewById(R.id.dialog_progress);
        confirmButton = button(layout, R.id.positiveButton, positiveText, positiveListener, dialog, DialogInterface.BUTTON_POSITIVE);
        neutralButton = button(layout, R.id.neutralButton, neutralText, neutralListener, dialog, DialogInterface.BUTTON_NEUTRAL);
        cancelButton = button(layout, R.id.negativeButton, negativeText, negativeListener, dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.setContentView(layout);
        return dialog;
    }

    private static Button button(View layout, int id, String text, DialogInterface.OnClickListener listener,
                                 Dialog dialog, int which) {
        Button button = layout.findViewById(id);
        // A null text hides the button; a set text needs a listener, which is called on click with
        // the dialog and the button's which value.
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            // The which values are BUTTON_POSITIVE, BUTTON_NEUTRAL and BUTTON_NEGATIVE, so one
            // listener shared by the buttons can tell them apart.
            button.setOnClickListener(v -> listener.onClick(dialog, which));
        }
        return button;
    }
}
