package com.evsafen.ui;

import android.app.Application;
import android.content.Context;

/**
 * The app's start: the host creates it from the manifest, and it hands its context on to the
 * tools that read the app's assets.
 */
public class JieApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
