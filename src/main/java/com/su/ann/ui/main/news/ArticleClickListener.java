/*
 * Click handler for a single article row. It holds the adapter and the article bound to that row.
 * On click it passes both back to the adapter's onArticleClick, together with the clicked view.
 */
package com.su.ann.ui.main.news;

import android.view.View;

import com.su.ann.model.Article;

final class ArticleClickListener implements View.OnClickListener {
  private final ArticlesListAdapter adapter;
  private final Article article;

  private ArticleClickListener(ArticlesListAdapter adapter, Article article) {
    this.adapter = adapter;
    this.article = article;
  }

  public static View.OnClickListener create(ArticlesListAdapter adapter, Article article) {
    return new ArticleClickListener(adapter, article);
  }

  @Override
  public void onClick(View view) {
    adapter.onArticleClick(article,view);
  }
}
