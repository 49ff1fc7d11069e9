package com.su.ann.ui.main.photos;

import java.io.File;

/**
 * Passes the fetched value to onImageFetched. It must be a File or null, or the cast throws.
 */
final class ImageFetchedConsumer implements a.a.d.d_2 {

    private final PhotoDetailActivity activity;

    private ImageFetchedConsumer(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    public static a.a.d.d_2 create(PhotoDetailActivity activity) {
        return new ImageFetchedConsumer(activity);
    }

    @Override
    public void a(Object file) throws Exception {
        activity.onImageFetched((File) file);
    }
}
