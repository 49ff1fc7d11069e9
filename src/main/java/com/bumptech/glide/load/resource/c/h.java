package com.bumptech.glide.load.resource.c;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Decodes the decoder's next frame into a bitmap resource that goes back to the pool.
 */
class h implements ResourceDecoder<GifDecoder, Bitmap> {
    private final BitmapPool a;

    h(BitmapPool bitmapPool) {
        this.a = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(GifDecoder source, int width, int height) {
        Bitmap frame = source.getNextFrame();
        return BitmapResource.obtain(frame, a);
    }

    @Override
    public String getId() {
        return "h.com.bumptech.glide.load.resource.c";
    }
}
