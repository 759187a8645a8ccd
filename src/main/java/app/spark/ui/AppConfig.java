package app.spark.ui;

import android.os.Build;

import com.tvs.phx5.lite.R;

import org.bitspark.android.SpkApplication;

/** What the app tells about itself, what the account screens show, layout sizes, limits and setting defaults. */
public final class AppConfig {
    /** This app's package (the one R is generated in). */
    public static final String selfPackage = R.class.getPackage().getName();
    /** Installed version; the portal's update answer is compared with it. */
    public static final int versionCode = 800;
    /**
     * Goes into requestHeaderValue, giving "<package>/8.0.0".
     */
    public static final String versionName = "8.0.0";

    /** Sent with the update check. */
    public static final String clientId = selfPackage;
    public static final int appVersion = versionCode;
    public static final String appVersionLabel = versionName;
    /**
     * Read once, when the class loads: the device's API level and its release name.
     */
    public static final int systemVersion = Build.VERSION.SDK_INT;
    public static final String systemVersionLabel = Build.VERSION.RELEASE;

    /** Value of the header that the portal requests replace. */
    public static final String requestHeaderValue = selfPackage + "/" + versionName;
    /**
     * authHeader and token hold the same text as requestHeaderValue.
     */
    public static final String authHeader = requestHeaderValue;
    public static final String token = requestHeaderValue;

    /** Domain part of user names: none on this portal. */
    public static final String domainSuffix = "";

    public static final boolean showServicePeriod = true;
    public static final boolean showLogout = true;

    /** The portal's base address: the portal_url setting unless set here. */
    public static String portalUrl;

    /**
     * Read from resources on first use and then kept. Setting portalUrl beforehand overrides the
     * resource.
     */
    public static String getPortalUrl() {
        if (portalUrl == null) portalUrl = SpkApplication.getAppContext().getString(R.string.portal_url);
        return portalUrl;
    }

    /** Columns of the VOD grid; a page of channels is one row. */
    public static final int gridSpan = 5;
    /**
     * A channel page is gridSpan items (5), so widening the grid also changes the page size.
     */
    public static final int CHANNEL_PAGE_SIZE = gridSpan;
    public static final int GROUP_PAGE_SIZE = 5;
    /** Columns of the history grid and of the app grid. */
    public static final int spanCount = 5;
    /**
     * Also AppsAdapter's pageSize: the app grid pages by six.
     */
    public static final int appColumns = 6;
    /** Width of the live channel list. */
    public static final boolean largeLayout = false;
    public static final boolean wideLayout = false;

    /** How often a tip is toasted before it is left out. */
    public static final int maxRestrictedTipCount = 3;
    /**
     * The restricted, restricted-toast and favourite tips each stop after 3 showings.
     */
    public static final int restrictedToastLimit = 3;
    public static final int maxFavTipCount = 3;

    public static final boolean showEpgLoading = true;
    public static final boolean sortDescending = false;
    /** Index no programmes that start a day or more ahead. */
    public static final boolean limitEpgToNextDay = true;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, which is one day. This fits in an int, whose maximum is
     * about 2.1e9.
     */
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

    /**
     * No instances: the class holds constants and the lazily read portal address.
     */
    private AppConfig() {}
}
