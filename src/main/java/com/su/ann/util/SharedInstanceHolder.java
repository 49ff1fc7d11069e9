package com.su.ann.util;

public class SharedInstanceHolder {
    private static final Object lock = new Object();
    private static com.a.b.e_2 sharedInstance;

    /**
     * The instance is created lazily under the lock, so concurrent callers get the same object.
     */
    public static com.a.b.e_2 getInstance() {
        synchronized (lock) {
            if (sharedInstance == null) {
                sharedInstance = new com.a.b.e_2();
            }
            return sharedInstance;
        }
    }
}
