package app.spark.ui;

/** Layout sizes, limits and setting defaults. */
public final class AppConfig2 {
    /** Columns of the VOD grid; a page of channels is one row. */
    public static final int gridSpan = 5;
    public static final int CHANNEL_PAGE_SIZE = gridSpan;
    public static final int GROUP_PAGE_SIZE = 5;
    /** Columns of the history grid and of the app grid. */
    public static final int spanCount = 5;
    public static final int appColumns = 6;
    /** Width of the live channel list. */
    public static final boolean largeLayout = false;
    public static final boolean wideLayout = false;

    /** How often a tip is toasted before it is left out. */
    public static final int maxRestrictedTipCount = 3;
    public static final int restrictedToastLimit = 3;
    public static final int maxFavTipCount = 3;

    public static final boolean showEpgLoading = true;
    public static final boolean sortDescending = false;
    /** Index no programmes that start a day or more ahead. */
    public static final boolean limitEpgToNextDay = true;
    public static final int epgCacheMillis = 24 * 3600 * 1000;
    public static final boolean defaultEpgFlag = true;

    public static final Boolean defaultAutoStart = Boolean.FALSE;
    public static final int defaultPlayer = 0;
    public static final boolean serverEnabled = false;
    public static final boolean vodConnTypeEnabled = false;
    public static final boolean aboutUsVisible = true;
    public static final boolean loadApps = true;
    /** Default parental lock password; an empty one hides the change-lock setting. */
    public static final String lockPassword = "0000";

    /** Sent with the update check. */
    public static final String clientChannel = "default";
    /** Prefix of device-registered user names, not shown: none on this portal. */
    public static final String userNamePrefix = "";

    private AppConfig2() {}
}
