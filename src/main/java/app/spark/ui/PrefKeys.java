package app.spark.ui;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

/** Setting keys and the small enums the screens share. */
public final class PrefKeys {
    /** How the user logged in: 1 user name and password, 2 device registration. */
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_USERNAME = "user_name";
    public static final String KEY_PASSWORD = "password";
    /** The last login result: 0 ok, -1 server, -2 empty field, -10 password, -11 no account, -12 disabled or expired. */
    public static final String KEY_ERROR_CODE = "login_state";
    public static final String tokenKey = "token";

    /** Pages of the account screen: login, then the logged-in user. */
    public static final int[] pageIndexes = {0, 1};

    /** Language names by ISO 639 code (two and three letters), for subtitle and audio tracks. */
    public static final Map<String, String> codeNames = new HashMap<>();

    static {
        // Filled once, when the class loads. Each two-letter code and, where one exists, its
        // three-letter code map to the same display name.
        for (String code : Locale.getISOLanguages()) {
            Locale locale = new Locale(code);
            // Names are in the default locale at class load; a later change of language does not
            // update them.
            codeNames.put(code, locale.getDisplayLanguage());
            try {
                // getISO3Language throws for a code that has no three-letter form; that language
                // then keeps only its two-letter entry.
                codeNames.put(locale.getISO3Language(), locale.getDisplayLanguage());
            } catch (MissingResourceException e) {
                // no three-letter code
            }
        }
    }

    private PrefKeys() {}

    /** Where the focus is (or goes) on a screen. */
    public enum FocusArea {
        GROUP, CHANNEL, EPG, PLAYER, TAB, MENU, RESTRICTED, DEFAULT
    }

    /** What a history entry or play request is. */
    public enum ItemType {
        CHANNEL, PROGRAM, VOD, SERIES
    }

    /** What a home banner tag points at: a live group or a VOD tag. */
    public enum TagType {
        GROUP, CHANNEL
    }
}
