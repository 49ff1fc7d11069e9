package com.su.ann.ui.main.photos;

/**
 * Calls hideLoading on the view directly, without going through the presenter.
 */
final class HideLoadingAction implements a.a.d.a_2 {

    private final PhotosContract.PhotosView view;

    private HideLoadingAction(PhotosContract.PhotosView view) {
        this.view = view;
    }

    public static a.a.d.a_2 create(PhotosContract.PhotosView view) {
        return new HideLoadingAction(view);
    }

    @Override
    public void a() {
        view.hideLoading();
    }

}
