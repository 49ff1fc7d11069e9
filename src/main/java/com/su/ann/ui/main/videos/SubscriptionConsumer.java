package com.su.ann.ui.main.videos;

/**
 * On subscription, turns the refresh indicator on through the presenter.
 */
final class SubscriptionConsumer implements a.a.d.d_2 {

    private final VideosPresenter presenter;

    private SubscriptionConsumer(VideosPresenter presenter) {
        this.presenter = presenter;
    }

    public static a.a.d.d_2 create(VideosPresenter presenter) {
        return new SubscriptionConsumer(presenter);
    }

    @Override
    public void a(Object value) throws Exception {
        this.presenter.onSubscribe((org.a.c_2) value);
    }
}
