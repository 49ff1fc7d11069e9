package com.su.ann.ui.main.photos;

/**
 * Forwards to presenter.onFetchStart, which turns on the refresh indicator. The argument must be
 * an org.a.c_2.
 */
final class LoadingStartConsumer implements a.a.d.d_2 {

    private final PhotosPresenter presenter;


    private LoadingStartConsumer(PhotosPresenter presenter) {
        this.presenter = presenter;
    }

    public static a.a.d.d_2 create(PhotosPresenter presenter) {
        return new LoadingStartConsumer(presenter);
    }

    @Override
    public void a(Object subscription) throws Exception {
        presenter.onFetchStart((org.a.c_2) subscription);
    }

}
