package com.velroren.android.extra;

import android.app.Application;

/**
 * The application; ApiClient reaches the cache directory and the network state through it.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(instance);
    }
}
