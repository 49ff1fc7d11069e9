/*
 * Wraps a view so that, when the presenter's video stream terminates, running this action calls
 * that view's hideLoading.
 */
package com.su.ann.ui.main.videos;

import io.reactivex.functions.Action;

final class CompleteAction implements Action {

    private final VideosContract.VideosView view;

    private CompleteAction(VideosContract.VideosView view) {
        this.view = view;
    }

    public static Action create(VideosContract.VideosView view) {
        return new CompleteAction(view);
    }

    @Override
    public void run() {
        this.view.hideLoading();
    }
}
