package app.spark.ui;

/** The app's hidden texts pass through here; nothing is decoded: each text comes back as given. */
public final class StringDecoder {
    private StringDecoder() {}

    /**
     * Both methods return their argument unchanged, null included.
     */
    public static String decode(String text) {
        return text;
    }

    public static String encode(String text) {
        return text;
    }
}
