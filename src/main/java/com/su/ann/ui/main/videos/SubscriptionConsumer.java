package com.su.ann.ui.main.videos;

/**
 * On subscription, turns the refresh indicator on through the presenter.
 */
final class SubscriptionConsumer implements io.reactivex.functions.Consumer {

    private final VideosPresenter presenter;

    private SubscriptionConsumer(VideosPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(VideosPresenter presenter) {
        return new SubscriptionConsumer(presenter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.onSubscribe((org.reactivestreams.Subscription) value);
    }
}
