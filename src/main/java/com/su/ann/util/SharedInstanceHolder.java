/*
 * Lazily creates one Gson shared process-wide, with creation and reads under a private lock so
 * concurrent callers get the same instance.
 */
package com.su.ann.util;

import com.google.gson.Gson;

public class SharedInstanceHolder {
    private static final Object lock = new Object();
    private static Gson sharedInstance;

    public static Gson getInstance() {
        synchronized (lock) {
            if (sharedInstance == null) {
                sharedInstance = new Gson();
            }
            return sharedInstance;
        }
    }
}
