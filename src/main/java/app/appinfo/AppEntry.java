package app.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import java.io.File;

public class AppEntry {
    public final File sourceFile;
    public String label;
    public Drawable icon;
    public boolean selected;

    public final Context context;
    public final ApplicationInfo appInfo;

    public AppEntry(Context context, ApplicationInfo info) {
        this.context = context;
        appInfo = info;
        sourceFile = new File(appInfo.sourceDir);
    }

}
