package com.su.ann.ui.main.photos;

import java.util.List;

/**
 * Maps the cached list to the network request through presenter.requestPhotos. The input must be a
 * List.
 */
final class RequestPhotosFunction implements a.a.d.e_2 {

    private final PhotosPresenter presenter;

    private RequestPhotosFunction(PhotosPresenter presenter) {
        this.presenter = presenter;
    }

    public static a.a.d.e_2 create(PhotosPresenter presenter) {
        return new RequestPhotosFunction(presenter);
    }

    @Override
    public Object a(Object o) throws Exception {
        return presenter.requestPhotos((List) o);
    }

}
