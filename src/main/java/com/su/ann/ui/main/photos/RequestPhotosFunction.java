/*
 * Function for the list fetch's flatMap: it casts the cached value to List and returns the
 * Publisher from presenter.requestPhotos, whose emissions replace the list downstream.
 */
package com.su.ann.ui.main.photos;

import io.reactivex.functions.Function;

import java.util.List;

final class RequestPhotosFunction implements Function {

    private final PhotosPresenter presenter;

    private RequestPhotosFunction(PhotosPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(PhotosPresenter presenter) {
        return new RequestPhotosFunction(presenter);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return presenter.requestPhotos((List) o);
    }

}
