package com.su.ann.ui.main.photos;

/**
 * Forwards to presenter.onFetchStart, which turns on the refresh indicator. The argument must be
 * an org.reactivestreams.Subscription.
 */
final class LoadingStartConsumer implements io.reactivex.functions.Consumer {

    private final PhotosPresenter presenter;


    private LoadingStartConsumer(PhotosPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(PhotosPresenter presenter) {
        return new LoadingStartConsumer(presenter);
    }

    @Override
    public void accept(Object subscription) throws Exception {
        presenter.onFetchStart((org.reactivestreams.Subscription) subscription);
    }

}
