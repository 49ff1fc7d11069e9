/*
 * Plays an animated image by pulling frames from a GifDecoder through Glide, one load at a time.
 * Each step advances the decoder, asks Glide to load the current frame as a Bitmap into a
 * DelayTarget, and that target posts a message to the handler timed for the frame's delay. When
 * the message runs, onFrameReady makes the new target current, tells the callback the frame index,
 * posts a release message for the previous target and starts the next load. Flags d, e and h gate
 * the cycle, so start must be called before anything loads, and clear stops it and releases what
 * is shown.
 */
package com.bumptech.glide.load.resource.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.NullEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads the frames of an animated image one after another and hands each one over at its delay.
 */
class GifFrameLoader {
    private final FrameCallback a;
    private final GifDecoder b;
    private final Handler c;
    /**
     * Set by start and cleared by stop; while false, loadNextFrame issues nothing.
     */
    private boolean d = false;
    private boolean e = false;

    /**
     * Builder shared by every frame load; setFrameTransformation replaces it, so a new
     * transformation applies to loads started afterwards.
     */
    private GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> f_3;
    /**
     * Set by clear and reset by start; while set, a frame that arrives is released instead of
     * shown.
     */
    private boolean h;

    /**
     * Target holding the frame last handed to the callback; getCurrentFrame reads its bitmap, and
     * it is released when replaced or on clear.
     */
    private DelayTarget g;

    public interface FrameCallback {
        void onFrameReady(int index);
    }

    /**
     * An injected handler is used as given; only when none is passed is one built on the main
     * looper with FrameLoaderCallback, so frame handover then runs on the main thread.
     */
    GifFrameLoader(FrameCallback frameCallback, GifDecoder gifDecoder, Handler handler,
      GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback());
        }
        this.a = frameCallback;
        this.b = gifDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    public GifFrameLoader(Context context, FrameCallback frameCallback, GifDecoder gifDecoder, int targetWidth,
             int targetHeight) {
        // Frame bitmaps come from Glide's shared bitmap pool and are sized to targetWidth by
        // targetHeight.
        this(frameCallback, gifDecoder, null, getRequestBuilder(context, gifDecoder, targetWidth, targetHeight,
                Glide.get(context).getBitmapPool()));
    }

    public void setFrameTransformation(Transformation<Bitmap> frameTransformation) {
        // Null is rejected before the builder is touched, so a failed call leaves the current
        // transformation in place.
        if (frameTransformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }

        this.f_3 = this.f_3.transform(new Transformation[]{frameTransformation});
    }

    public void start() {
        // A second start while running does nothing; otherwise the cleared flag is reset so
        // arriving frames are shown again, and the first load begins.
        if (d) {
            return;
        }
        d = true;
        h = false;
        loadNextFrame();
    }

    /**
     * This only stops the next load. A load already in flight still arrives and is handed over,
     * after which loadNextFrame() does nothing.
     */
    public void stop() {
        d = false;
    }

    public void clear() {
        // Stops further loads and releases the shown frame, so getCurrentFrame returns null
        // afterwards; setting h makes a load still in flight be released when it arrives.
        stop();
        if (g != null) {
            Glide.clear(g);
            g = null;
        }
        h = true;
    }

    public Bitmap getCurrentFrame() {
        // Null before the first frame has been handed over and after clear.
        return g != null ? g.getResource() : null;
    }

    /**
     * At most one load is in flight: e stays set until a loaded frame reaches onFrameReady.
     */
    private void loadNextFrame() {
        if (!d || e) {
            return;
        }
        e = true;

        // The delay is read before the decoder moves on, so it belongs to the current frame.
        long targetTime = SystemClock.uptimeMillis() + b.getNextDelay();

        // After advancing, getCurrentFrameIndex names the frame this load produces, which is the
        // index later passed to the callback.
        b.advance();

        // The target carries an absolute uptime: a delay of 100 ms read at uptime 5000 gives 5100,
        // and a frame that finishes decoding after that time is handed over as soon as its message
        // is reached.
        DelayTarget target = new DelayTarget(c, b.getCurrentFrameIndex(), targetTime);
        // A fresh random signature per load keeps two loads of the same decoder model from being
        // taken as the same request.
        f_3.signature(new FrameSignature()).into(target);
    }

    void onFrameReady(DelayTarget frame) {
        // After cancelling, loaded frames are only released.
        if (h) {
            c.obtainMessage(2, frame).sendToTarget();
            return;
        }

        // The new frame becomes current before the callback runs, so getCurrentFrame inside the
        // callback returns it.
        DelayTarget previous = g;
        g = frame;
        a.onFrameReady(frame.b);

        // The previous frame is released through a queued message, so its target is cleared only
        // after this handover has finished.
        if (previous != null) {
            c.obtainMessage(2, previous).sendToTarget();
        }
        // Clearing the in-flight flag only here lets loadNextFrame() start the next frame.
        e = false;
        loadNextFrame();
    }

    private static GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> getRequestBuilder(Context context,
                                                                      GifDecoder gifDecoder, int targetWidth, int targetHeight,
                                                                      BitmapPool bitmapPool) {
        GifFrameResourceDecoder frameResourceDecoder = new GifFrameResourceDecoder(bitmapPool);

        GifFrameModelLoader frameModelLoader = new GifFrameModelLoader();

        Encoder sourceEncoder = NullEncoder.get();

        // The decoder itself is the model: GifFrameModelLoader and GifFrameResourceDecoder turn it
        // into a Bitmap drawn from the given pool, NullEncoder writes no source data, and both the
        // memory and disk caches are bypassed.
        return Glide.with(context)
                .using(frameModelLoader, GifDecoder.class)
                .load(gifDecoder)
                .as(Bitmap.class)
                .sourceEncoder(sourceEncoder)
                .decoder(frameResourceDecoder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(targetWidth, targetHeight);
    }

    /**
     * Equality and hash rest only on the UUID, so two signatures match only when built from the
     * same UUID; the no-argument constructor makes each instance distinct.
     */
    static class FrameSignature implements Key {
        private final UUID a;

        public FrameSignature() {
            this(UUID.randomUUID());
        }

        FrameSignature(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof FrameSignature) {
                FrameSignature other = (FrameSignature) o;
                return other.a.equals(a);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest digest) throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    /**
     * Holds one frame load with its index and the uptime at which it is due; it is both the Glide
     * target and the payload of the handler messages.
     */
    static class DelayTarget extends SimpleTarget<Bitmap> {
        private final Handler a;
        private final int b;

        private final long c;
        private Bitmap d;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap getResource() {
            return d;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // The bitmap is stored before the message is posted, so onFrameReady and
            // getCurrentFrame can read it when the message runs.
            this.d = resource;
            Message msg = a.obtainMessage(1, this);
            // sendMessageAtTime holds the handover until the due uptime computed in loadNextFrame.
            a.sendMessageAtTime(msg, c);
        }
    }

    // Message 1 hands a loaded frame over, message 2 releases a frame.
    private class FrameLoaderCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            // Both message kinds run on the handler's looper, so handover and release happen there
            // one message at a time.
            if (message.what == 1) {
                DelayTarget target = (DelayTarget) message.obj;
                onFrameReady(target);
                return true;
            } else if (message.what == 2) {
                DelayTarget target = (DelayTarget) message.obj;
                Glide.clear(target);
            }
            return false;
        }
    }
}
