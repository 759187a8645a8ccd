package app.spark.ui;

import android.os.Build;

import com.tvs.phx5.lite.R;

import org.bitspark.android.SpkApplication;

/** What the app tells about itself, and what the account screens show. */
public final class AppConfig {
    /** This app's package (the one R is generated in). */
    public static final String selfPackage = R.class.getPackage().getName();
    /** Installed version; the portal's update answer is compared with it. */
    public static final int versionCode = 800;
    public static final String versionName = "8.0.0";

    /** Sent with the update check. */
    public static final String clientId = selfPackage;
    public static final int appVersion = versionCode;
    public static final String appVersionLabel = versionName;
    public static final int systemVersion = Build.VERSION.SDK_INT;
    public static final String systemVersionLabel = Build.VERSION.RELEASE;

    /** Value of the header that the portal requests replace. */
    public static final String requestHeaderValue = selfPackage + "/" + versionName;
    public static final String authHeader = requestHeaderValue;
    public static final String token = requestHeaderValue;

    /** Domain part of user names: none on this portal. */
    public static final String domainSuffix = "";

    public static final boolean showServicePeriod = true;
    public static final boolean showLogout = true;

    /** The portal's base address: the portal_url setting unless set here. */
    public static String portalUrl;

    public static String getPortalUrl() {
        if (portalUrl == null) portalUrl = SpkApplication.getAppContext().getString(R.string.portal_url);
        return portalUrl;
    }

    private AppConfig() {}
}
