/*
 * Subscription hook for the news fetch. When the chain is subscribed, it passes the Subscription
 * to NewsPresenter.onFetchStarted, which turns on the view's refreshing indicator.
 */
package com.su.ann.ui.main.news;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

final class SubscribeConsumer implements Consumer {
  private final NewsPresenter presenter;

  private SubscribeConsumer(NewsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(NewsPresenter presenter) {
    return new SubscribeConsumer(presenter);
  }

  @Override
  public void accept(Object subscription) throws Exception {
    presenter.onFetchStarted((Subscription) subscription);
  }
}
