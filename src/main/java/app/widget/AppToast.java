/*
 * Wraps a platform Toast made from text; callers show it through the toast field.
 */
package app.widget;

import android.content.Context;
import android.widget.Toast;

/** A toast made from text. */
public class AppToast {
    public final Toast toast;

    public AppToast(Toast toast) {
        this.toast = toast;
    }

    public static AppToast makeText(Context context, CharSequence text, int duration) {
        return new AppToast(Toast.makeText(context, text, duration));
    }
}
