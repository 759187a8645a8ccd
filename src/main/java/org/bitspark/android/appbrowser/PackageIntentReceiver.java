/*
 * Listens for package install, removal and change broadcasts and tells its AppListLoader that its
 * content changed, so the loader reloads the app list.
 */
package org.bitspark.android.appbrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.appinfo.AppListLoader;

/** Reloads the app list when a package is installed, removed or changed. */
public class PackageIntentReceiver extends BroadcastReceiver {
    public final AppListLoader loader;

    public PackageIntentReceiver(AppListLoader loader) {
        this.loader = loader;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of the three actions.
        filter.addDataScheme("package");
        loader.getContext().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loader.onContentChanged();
    }
}
