package com.su.ann.ui.main.videos;

/**
 * When loading completes, hides the screen's loading indicator.
 */
final class CompleteAction implements a.a.d.a_2 {

    private final VideosContract.VideosView view;

    private CompleteAction(VideosContract.VideosView view) {
        this.view = view;
    }

    public static a.a.d.a_2 create(VideosContract.VideosView view) {
        return new CompleteAction(view);
    }

    @Override
    public void a() {
        this.view.hideLoading();
    }
}
