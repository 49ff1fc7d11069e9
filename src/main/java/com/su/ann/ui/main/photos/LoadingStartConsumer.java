package com.su.ann.ui.main.photos;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

/**
 * Forwards to presenter.onFetchStart, which turns on the refresh indicator. The argument must be
 * an org.reactivestreams.Subscription.
 */
final class LoadingStartConsumer implements Consumer {

    private final PhotosPresenter presenter;


    private LoadingStartConsumer(PhotosPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PhotosPresenter presenter) {
        return new LoadingStartConsumer(presenter);
    }

    @Override
    public void accept(Object subscription) throws Exception {
        presenter.onFetchStart((Subscription) subscription);
    }

}
