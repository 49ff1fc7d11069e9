/*
 * RxJava success Consumer for the detail screen's image download; it casts each emitted value to
 * File and passes it to onImageFetched, which saves and shares it.
 */
package com.su.ann.ui.main.photos;

import io.reactivex.functions.Consumer;

import java.io.File;

final class ImageFetchedConsumer implements Consumer {

    private final PhotoDetailActivity activity;

    private ImageFetchedConsumer(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PhotoDetailActivity activity) {
        return new ImageFetchedConsumer(activity);
    }

    @Override
    public void accept(Object file) throws Exception {
        activity.onImageFetched((File) file);
    }
}
