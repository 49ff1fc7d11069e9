/*
 * Runs GifFrameLoader against a real GifDecoder on Robolectric's paused main looper. The test
 * starts the loader and advances the clock until three frames are handed over. It then checks
 * their order, the gap between the last two and that a current frame is held. Finally it stops and
 * clears the loader.
 */
package com.bumptech.glide.load.resource.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GifFrameLoaderTest {
    /** A looping 1x1 GIF of two frames, black then white, each shown for 100 ms. */
    private static final byte[] GIF = bytes(
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF,
            0x21, 0xFF, 11, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0,
            0x21, 0xF9, 4, 0, 10, 0, 0xFF, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0,
            0x21, 0xF9, 4, 0, 10, 0, 0xFF, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 0x01, 0,
            0x3B);

    /**
     * Java has no byte literals above 127, so the table is written as ints and narrowed; 0xFF
     * becomes -1 but keeps its bits.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    /** Lets the clock and Glide's threads run until the frames reach the count, at most 2 s. */
    private static void run(List<Integer> frames, int count) throws InterruptedException {
        // Both steps are needed. idleFor moves the main looper's clock and runs due messages such
        // as frame hand-overs, while the sleep gives Glide's worker threads real time to decode.
        for (int i = 0; i < 200 && frames.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void framesArriveInOrderAtTheirDelayUntilStopped() throws InterruptedException {
        // Bitmaps are created fresh and never reused, so release has nothing to do.
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        decoder.setData(new GifHeaderParser().setData(GIF).parseHeader(), GIF);
        List<Integer> frames = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        GifFrameLoader loader = new GifFrameLoader(RuntimeEnvironment.getApplication(), index -> {
            frames.add(index);
            times.add(SystemClock.uptimeMillis());
        }, decoder, 1, 1);

        loader.start();
        run(frames, 3);

        // Index 0 appearing again in third place shows advance wrapping back to the first frame.
        assertEquals(Arrays.asList(0, 1, 0), frames);
        // Times come from the main looper's clock, which only the loop moves, so the gap measures
        // the scheduled delay rather than real time.
        assertTrue(times.get(2) - times.get(1) >= 100);
        assertNotNull(loader.getCurrentFrame());
        loader.stop();
        run(frames, 6);
        // stop only prevents further loads, and a frame already in flight may still arrive, so one
        // frame beyond the three is allowed.
        assertTrue(frames.size() <= 4);
        loader.clear();
        assertNull(loader.getCurrentFrame());
    }
}
