package com.su.ann.ui.main.photos;

/**
 * Calls hideLoading on the view directly, without going through the presenter.
 */
final class HideLoadingAction implements io.reactivex.functions.Action {

    private final PhotosContract.PhotosView view;

    private HideLoadingAction(PhotosContract.PhotosView view) {
        this.view = view;
    }

    public static io.reactivex.functions.Action create(PhotosContract.PhotosView view) {
        return new HideLoadingAction(view);
    }

    @Override
    public void run() {
        view.hideLoading();
    }

}
