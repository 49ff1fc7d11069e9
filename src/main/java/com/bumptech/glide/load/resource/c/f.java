package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads the frames of an animated image one after another and hands each one over at its delay.
 */
class f {
    private final b_2 a;
    private final com.bumptech.glide.gifdecoder.GifDecoder b;
    private final Handler c;
    private boolean d = false;
    private boolean e = false;

    private com.bumptech.glide.GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> f_3;
    private boolean h;

    private a_2 g;

    public interface b_2 {
        void b(int index);
    }

    /**
     * A null handler is replaced by one on the main looper, so frames are handed over and released
     * on the main thread.
     */
    f(b_2 frameCallback, com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, Handler handler,
      com.bumptech.glide.GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> requestBuilder) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new c_2());
        }
        this.a = frameCallback;
        this.b = gifDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    public f(Context context, b_2 frameCallback, com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, int targetWidth,
             int targetHeight) {
        this(frameCallback, gifDecoder, null, a(context, gifDecoder, targetWidth, targetHeight,
                com.bumptech.glide.Glide.get(context).getBitmapPool()));
    }

    public void a(com.bumptech.glide.load.Transformation<Bitmap> frameTransformation) {
        if (frameTransformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }

        this.f_3 = this.f_3.transform(new com.bumptech.glide.load.Transformation[]{frameTransformation});
    }

    /**
     * Starting twice has no effect. Starting again clears the cancelled flag, so loaded frames are
     * shown again.
     */
    public void a() {
        if (d) {
            return;
        }
        d = true;
        h = false;
        e();
    }

    /**
     * This only stops the next load. A load already in flight still arrives and is handed over,
     * after which e() does nothing.
     */
    public void b() {
        d = false;
    }

    /**
     * Frames that arrive after this are released at once instead of shown.
     */
    public void c() {
        b();
        if (g != null) {
            com.bumptech.glide.Glide.clear(g);
            g = null;
        }
        h = true;
    }

    public Bitmap d() {
        return g != null ? g.a() : null;
    }

    /**
     * At most one load is in flight: e stays set until a loaded frame reaches a(a_2).
     */
    private void e() {
        if (!d || e) {
            return;
        }
        e = true;

        // The delay is read before the decoder moves on, so it belongs to the current frame.
        long targetTime = SystemClock.uptimeMillis() + b.getNextDelay();

        b.advance();

        // The target carries the frame index and the time it should appear. A 100 ms delay at
        // uptime 5000 gives a hand-over at 5100.
        a_2 target = new a_2(c, b.getCurrentFrameIndex(), targetTime);
        // Each load gets a new random signature, so no two frame requests compare equal.
        f_3.signature(new d_2()).into(target);
    }

    /**
     * This runs on the handler's thread. The previous frame is released only after the new one has
     * been handed over, so a shown bitmap is never released early.
     */
    void a(a_2 frame) {
        // After cancelling, loaded frames are only released.
        if (h) {
            c.obtainMessage(2, frame).sendToTarget();
            return;
        }

        a_2 previous = g;
        g = frame;
        a.b(frame.b);

        if (previous != null) {
            c.obtainMessage(2, previous).sendToTarget();
        }
        // Clearing the in-flight flag only here lets e() start the next frame.
        e = false;
        e();
    }

    private static com.bumptech.glide.GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> a(Context context,
                                                                      com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, int targetWidth, int targetHeight,
                                                                      com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        h frameResourceDecoder = new h(bitmapPool);

        g frameModelLoader = new g();

        com.bumptech.glide.load.Encoder signature =
                com.bumptech.glide.load.resource.NullEncoder.get();

        return com.bumptech.glide.Glide.with(context)
                .using(frameModelLoader, com.bumptech.glide.gifdecoder.GifDecoder.class)
                .load(gifDecoder)
                .as(Bitmap.class)
                .sourceEncoder(signature)
                .decoder(frameResourceDecoder)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .override(targetWidth, targetHeight);
    }

    /**
     * This signature equals only another one holding the same UUID.
     */
    static class d_2 implements com.bumptech.glide.load.Key {
        private final UUID a;

        public d_2() {
            this(UUID.randomUUID());
        }

        d_2(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof d_2) {
                d_2 other = (d_2) o;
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
     * This target keeps the loaded bitmap and posts itself for the frame's target time instead of
     * handing it over at once.
     */
    static class a_2 extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
        private final Handler a;
        private final int b;

        private final long c;
        private Bitmap d;

        public a_2(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a() {
            return d;
        }

        /**
         * If the target time has already passed, the message is delivered as soon as the handler
         * is free.
         */
        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
            this.d = resource;
            Message msg = a.obtainMessage(1, this);
            a.sendMessageAtTime(msg, c);
        }
    }

    // Message 1 hands a loaded frame over, message 2 releases a frame.
    private class c_2 implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                a_2 target = (a_2) message.obj;
                a(target);
                return true;
            } else if (message.what == 2) {
                a_2 target = (a_2) message.obj;
                com.bumptech.glide.Glide.clear(target);
            }
            return false;
        }
    }
}
