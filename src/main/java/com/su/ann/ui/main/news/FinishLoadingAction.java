/*
 * Action that runs when the news fetch stream ends, whether it completes or fails. It asks the
 * view to hide its loading indicator through hideLoading.
 */
package com.su.ann.ui.main.news;

import io.reactivex.functions.Action;

final class FinishLoadingAction implements Action {
    private final NewsContract.NewsView view;

    private FinishLoadingAction(NewsContract.NewsView view) {
        this.view = view;
    }

    public static Action create(NewsContract.NewsView view) {
        return new FinishLoadingAction(view);
    }

    @Override
    public void run() {
        view.hideLoading();
    }
}
