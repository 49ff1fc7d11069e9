package com.su.ann.util;

public class SharedInstanceHolder {
    private static final Object lock = new Object();
    private static com.google.gson.Gson sharedInstance;

    /**
     * The instance is created lazily under the lock, so concurrent callers get the same object.
     */
    public static com.google.gson.Gson getInstance() {
        synchronized (lock) {
            if (sharedInstance == null) {
                sharedInstance = new com.google.gson.Gson();
            }
            return sharedInstance;
        }
    }
}
