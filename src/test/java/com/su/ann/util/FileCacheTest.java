/*
 * Robolectric tests of FileCache's string storage and of BitmapMemoryCache: the first checks that
 * a write reads back and which calls give null, and the second checks that a repeated key keeps
 * its first bitmap.
 */
package com.su.ann.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void stringRoundTripsAndMissingFileOrNullArgumentsGiveNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(FileCache.readString(context, "missing.json"));

        // The non-ASCII character must come back unchanged, so writing and reading have to agree
        // on the text encoding.
        FileCache.writeString(context, "cache.json", "[\"é\"]");
        // Neither a null value nor a null context may replace the stored text, since the assertion
        // below expects the first write's content.
        FileCache.writeString(context, "cache.json", null);
        FileCache.writeString(null, "cache.json", "ignored");
        assertEquals("[\"é\"]", FileCache.readString(context, "cache.json"));
        assertNull(FileCache.readString(null, "cache.json"));
        assertNull(FileCache.readString(context, null));
    }

    @Test
    public void memoryCacheKeepsTheFirstBitmapOfAKey() {
        Bitmap first = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        BitmapMemoryCache.getInstance().put("key", first);
        // This second put under the same key is expected to be ignored, not to replace the entry.
        BitmapMemoryCache.getInstance().put("key", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertSame(first, BitmapMemoryCache.getInstance().get("key"));
    }
}
