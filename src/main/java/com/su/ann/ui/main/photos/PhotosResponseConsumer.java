package com.su.ann.ui.main.photos;

/**
 * Hands the response to presenter.onResponse. Anything other than a d.m makes the cast throw.
 */
final class PhotosResponseConsumer implements a.a.d.d_2 {

    private final PhotosPresenter presenter;

    private PhotosResponseConsumer(PhotosPresenter presenter) {
        this.presenter = presenter;
    }

    public static a.a.d.d_2 create(PhotosPresenter presenter) {
        return new PhotosResponseConsumer(presenter);
    }

    @Override
    public void a(Object response) throws Exception {
        presenter.onResponse((d.m) response);
    }

}
