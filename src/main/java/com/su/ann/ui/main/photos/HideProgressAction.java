/*
 * RxJava Action that calls hideLoading on the detail activity; downloadImage attaches it with
 * doOnTerminate, so it runs after either success or error.
 */
package com.su.ann.ui.main.photos;

import io.reactivex.functions.Action;

final class HideProgressAction implements Action {

    private final PhotoDetailActivity activity;


    private HideProgressAction(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    public static Action create(PhotoDetailActivity activity) {
        return new HideProgressAction(activity);
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
