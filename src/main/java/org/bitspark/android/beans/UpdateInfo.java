package org.bitspark.android.beans;

/** The portal's update answer: the newest release and the oldest version that may skip it. */
public class UpdateInfo {
    /**
     * An installed version below this number cannot skip the release.
     */
    public int incompatibleVersion;
    public ReleaseBean release;

    public static class ReleaseBean {
        public int versionCode;
        public String versionName;
        public String changeLog;
        public String url;
    }
}
