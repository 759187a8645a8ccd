package app.spark.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.bitspark.android.SpkApplication;

/** The app's settings (one SharedPreferences file), the server clock offset and the EPG's day buckets. */
public final class PrefUtils {
    /** Server time minus device time, in milliseconds. */
    public static long timeOffset;

    private PrefUtils() {}

    private static SharedPreferences prefs() {
        // Looked up on every call: the "settings" file, private to the app.
        return SpkApplication.getAppContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The stored value, or {@code def} when there is none or it has another type. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        // The stored type is compared with def's class, so def must not be null.
        Object value = prefs().getAll().get(key);
        // For example, get("x", 0) on a stored string "5" returns 0, not 5.
        return def.getClass().isInstance(value) ? (T) value : def;
    }

    public static int getInt(String key, int def) {
        return get(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return get(key, def);
    }

    /** Stores a String, int or boolean. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not an Integer or Boolean must be a String or null; another type
            // throws ClassCastException.
            editor.putString(key, (String) value);
        }
        // apply() writes to disk in the background, but a get right after it already sees the new
        // value.
        editor.apply();
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putPref(String key, Object value) {
        put(key, value);
    }

    public static void save(String key, Set<String> values) {
        // Copied, so later changes to the caller's set are not stored.
        prefs().edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    /** A back key that no screen takes: the activity's own back handling. */
    public static void handleBack(Context context) {
        // A context that is not an Activity is ignored.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    /** Start of the local day that holds {@code time}: the EPG's bucket. */
    public static long truncateToBucket(long time) {
        // Uses the device's time zone. For example, 14:35 local time becomes 00:00 of that local
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** An offset in seconds as [-]h:mm:ss. */
    public static String formatOffset(int seconds) {
        int s = Math.abs(seconds);
        // For example, -3725 gives "-1:02:05". Hours do not wrap, so 90000 gives "25:00:00".
        return String.format(Locale.US, "%s%d:%02d:%02d", seconds < 0 ? "-" : "", s / 3600, s / 60 % 60, s % 60);
    }
}
