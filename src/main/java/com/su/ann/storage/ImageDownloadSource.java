/*
 * Adapts the blocking ImageStore.downloadImage to a Flowable source: each subscription fetches the
 * image, emits the resulting file once and completes. An exception thrown by the download leaves
 * subscribe, and RxJava delivers it to the subscriber as an error.
 */
package com.su.ann.storage;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import android.content.Context;

import java.io.File;

final class ImageDownloadSource implements FlowableOnSubscribe {
    private final Context context;
    private final String url;

    private ImageDownloadSource(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static FlowableOnSubscribe create(Context context, String url) {
        return new ImageDownloadSource(context, url);
    }

    @Override
    public void subscribe(FlowableEmitter emitter) throws Exception {
        File file = ImageStore.downloadImage(context, url);
        emitter.onNext(file);
        emitter.onComplete();
    }
}
