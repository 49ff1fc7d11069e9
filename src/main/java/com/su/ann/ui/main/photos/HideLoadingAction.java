/*
 * RxJava Action that calls hideLoading on the photos view; the presenter attaches it with
 * doOnTerminate to end each list fetch.
 */
package com.su.ann.ui.main.photos;

import io.reactivex.functions.Action;

final class HideLoadingAction implements Action {

    private final PhotosContract.PhotosView view;

    private HideLoadingAction(PhotosContract.PhotosView view) {
        this.view = view;
    }

    public static Action create(PhotosContract.PhotosView view) {
        return new HideLoadingAction(view);
    }

    @Override
    public void run() {
        view.hideLoading();
    }

}
