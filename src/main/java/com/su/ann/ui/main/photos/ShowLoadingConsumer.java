package com.su.ann.ui.main.photos;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

/**
 * Calls onFetchStart on the detail activity. An argument that is not an
 * org.reactivestreams.Subscription makes the cast throw.
 */
final class ShowLoadingConsumer implements Consumer {

    private final PhotoDetailActivity activity;


    private ShowLoadingConsumer(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PhotoDetailActivity activity) {
        return new ShowLoadingConsumer(activity);
    }

    @Override
    public void accept(Object subscription) throws Exception {
        activity.onFetchStart((Subscription) subscription);
    }

}
