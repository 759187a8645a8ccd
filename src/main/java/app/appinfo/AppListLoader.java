package app.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import app.spark.ui.StringDecoder;

import java.util.ArrayList;
import java.util.Comparator;

import org.bitspark.android.appbrowser.PackageIntentReceiver;

public class AppListLoader extends a.n.b.a_2 {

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
    public void b(Object data) {
        ArrayList list = (ArrayList) data;
        boolean reset = f;
        apps = list;

        if (d) {
            // Deliver
            a.n.b.b_2.a_2<ArrayList<AppEntry>> listener = b_4;
            if (listener != null) {
                ((a.n.a.b_2.a_2) listener).a(this, list);
            }
        }

    }

    @Override
    public void c(Object data) {
        ArrayList list = (ArrayList) data;
    }

    @Override
    public void d() {
        a();
        if (apps != null) {
            apps = null;
        }

        if (receiver != null) {
            c.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @Override
    public void e() {
        if (apps != null) {
            ArrayList<AppEntry> oldApps = apps;
            boolean reset = f;
            apps = oldApps;
            if (d) {
                a.n.b.b_2.a_2<ArrayList<AppEntry>> listener = b_4;
                if (listener != null) {
                    ((a.n.a.b_2.a_2) listener).a(this, oldApps);
                }
            }
        }

        if (receiver == null) {
            receiver = new PackageIntentReceiver(this);
        }

        boolean contentChanged = g;
        g = false;
        h |= contentChanged;
        if (contentChanged || (apps == null)) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            c();
        }
    }


    @Override
    public void f() {
        // Attempt to cancel the current load task if possible.
        a();
    }

}
