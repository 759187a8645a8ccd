package org.bitspark.android;

import android.app.Application;
import android.content.Context;

/** The application: gives its context to code that has none at hand. */
public class SpkApplication extends Application {
    private static SpkApplication instance;

    public static SpkApplication getInstance() {
        return instance;
    }

    /**
     * instance is set only in onCreate, so calling this earlier throws NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
