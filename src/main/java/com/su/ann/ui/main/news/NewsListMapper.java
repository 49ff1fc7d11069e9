/*
 * flatMap step of the news fetch. It receives the cached article list, casts it and returns the
 * publisher from NewsPresenter.fetchRemote, which displays that list and starts the network
 * request.
 */
package com.su.ann.ui.main.news;

import com.su.ann.model.Article;

import io.reactivex.functions.Function;

import java.util.List;

final class NewsListMapper implements Function {
  private final NewsPresenter presenter;

  private NewsListMapper(NewsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function create(NewsPresenter presenter) {
    return new NewsListMapper(presenter);
  }

  @Override
  public Object apply(Object cached) throws Exception {
    return presenter.fetchRemote((List<Article>) cached);
  }
}
