/*
 * Success handler for the news fetch. It casts each emitted item to a Retrofit Response of
 * ArticlesResult and passes it to NewsPresenter.onFetchResult, which updates the view and the
 * cache.
 */
package com.su.ann.ui.main.news;

import com.su.ann.model.ArticlesResult;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

final class ResultConsumer implements Consumer {
  private final NewsPresenter presenter;

  private ResultConsumer(NewsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(NewsPresenter presenter) {
    return new ResultConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.onFetchResult((Response<ArticlesResult>) result);
  }
}
