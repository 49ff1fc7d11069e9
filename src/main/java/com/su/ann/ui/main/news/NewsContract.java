/*
 * Declares the view operations that NewsPresenter drives: setting up the list, pull-to-refresh
 * state, showing articles or an error, and hiding the progress bar.
 */
package com.su.ann.ui.main.news;

import com.su.ann.model.Article;
import com.su.ann.ui.base.BaseView;

import java.util.List;

public interface NewsContract {
    interface NewsView extends BaseView {
        void setupList();
        void setRefreshing(boolean refreshing);
        void showArticles(List<Article> list);
        void showError();
        void hideProgressBar();
    }
}
