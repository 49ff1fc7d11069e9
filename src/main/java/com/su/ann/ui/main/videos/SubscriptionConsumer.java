/*
 * Forwards the subscription from the chain's doOnSubscribe to the presenter's onSubscribe, which
 * turns on the refresh indicator. The Subscription object itself is not kept anywhere.
 */
package com.su.ann.ui.main.videos;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

final class SubscriptionConsumer implements Consumer {

    private final VideosPresenter presenter;

    private SubscriptionConsumer(VideosPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(VideosPresenter presenter) {
        return new SubscriptionConsumer(presenter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.onSubscribe((Subscription) value);
    }
}
