/*
 * Process-wide LRU cache of bitmaps keyed by string, limited to one eighth of the VM's maximum
 * heap and measured in kilobytes. getInstance creates it lazily under the class lock.
 */
package com.su.ann.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapMemoryCache {
    private static BitmapMemoryCache instance;
    private static LruCache<String, Bitmap> memoryCache;

    private BitmapMemoryCache() {
        initCache();
    }

    public synchronized static BitmapMemoryCache getInstance() {
        if (instance == null) {
            instance = new BitmapMemoryCache();
        }
        return instance;
    }

    private void initCache() {
        // Example: a 256 MB maximum heap gives 262144 KB, so the cache holds up to 32768 KB of
        // bitmaps.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void put(String key, Bitmap bitmap) {
        // An existing entry for the key is kept, not replaced; the lookup also marks that entry as
        // most recently used.
        if (get(key) == null) {
            memoryCache.put(key, bitmap);
        }
    }

    public Bitmap get(String key) {
        return memoryCache.get(key);
    }
}
