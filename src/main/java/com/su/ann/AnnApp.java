/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can reach it; both getters return null before onCreate runs.
 */
package com.su.ann;

import android.app.Application;
import android.content.Context;

public class AnnApp extends Application {
    private static AnnApp instance;

    public static AnnApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
