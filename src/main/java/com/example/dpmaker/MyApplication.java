/*
 * Builds the single AppOpenManager in onCreate, once per process, and keeps it with the
 * isShowingAd flag in static fields that any screen can read.
 */
package com.example.dpmaker;

import android.app.Application;

import ads.AppOpenManager;

public class MyApplication extends Application {
    public static AppOpenManager adManager;
    public static boolean isShowingAd;

    /** Called once an app-open ad is closed, or at once when none is shown. */
    public interface OnReadyListener {
        void onReady();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adManager = new AppOpenManager(this);
    }
}
