package app.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.loader.content.AsyncTaskLoader;

import app.spark.ui.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.bitspark.android.appbrowser.PackageIntentReceiver;

public class AppListLoader extends AsyncTaskLoader<ArrayList<AppEntry>> {

    public final PackageManager packageManager;

    public ArrayList<AppEntry> apps;

    public PackageIntentReceiver receiver;

    public static final Comparator<AppEntry> labelComparator = new AppLabelComparator();

    public AppListLoader(Context context) {
        super(context);
        packageManager = context.getPackageManager();

        StringDecoder.decode("");
    }

    @Override
    public void deliverResult(ArrayList<AppEntry> data) {
        ArrayList list = (ArrayList) data;
        boolean reset = isReset();
        apps = list;

        if (isStarted()) {
            // Deliver
            super.deliverResult(list);
        }

    }

    @Override
    public void onCanceled(ArrayList<AppEntry> data) {
        ArrayList list = (ArrayList) data;
    }

    @Override
    public void onReset() {
        cancelLoad();
        if (apps != null) {
            apps = null;
        }

        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @Override
    public void onStartLoading() {
        if (apps != null) {
            ArrayList<AppEntry> oldApps = apps;
            boolean reset = isReset();
            apps = oldApps;
            if (isStarted()) {
                super.deliverResult(oldApps);
            }
        }

        if (receiver == null) {
            receiver = new PackageIntentReceiver(this);
        }

        boolean contentChanged = takeContentChanged();
        if (contentChanged || (apps == null)) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }


    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public ArrayList<AppEntry> loadInBackground() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppEntry> entries = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            AppEntry entry = new AppEntry(getContext(), info.activityInfo.applicationInfo);
            entry.label = String.valueOf(info.loadLabel(packageManager));
            entry.icon = info.loadIcon(packageManager);
            entries.add(entry);
        }
        Collections.sort(entries, labelComparator);
        return entries;
    }

}
