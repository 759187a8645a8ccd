package app.spark.ui;

/** Cache lifetimes. */
public final class AppSettings {
    /** The last login answer is kept for half of this, for starts without the portal. */
    public static final int cacheTimeMillis = 24 * 3600 * 1000;

    /**
     * Constants only. 24 * 3600 * 1000 is 86,400,000 ms, one day.
     */
    private AppSettings() {}
}
