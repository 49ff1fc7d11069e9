package com.su.ann.ui.main.photos;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Hands the response to presenter.onResponse. Anything other than a retrofit2.Response makes the
 * cast throw.
 */
final class PhotosResponseConsumer implements Consumer {

    private final PhotosPresenter presenter;

    private PhotosResponseConsumer(PhotosPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PhotosPresenter presenter) {
        return new PhotosResponseConsumer(presenter);
    }

    @Override
    public void accept(Object response) throws Exception {
        presenter.onResponse((Response) response);
    }

}
