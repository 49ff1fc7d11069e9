package com.su.ann.ui.main.photos;

/**
 * Hands the response to presenter.onResponse. Anything other than a retrofit2.Response makes the
 * cast throw.
 */
final class PhotosResponseConsumer implements io.reactivex.functions.Consumer {

    private final PhotosPresenter presenter;

    private PhotosResponseConsumer(PhotosPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(PhotosPresenter presenter) {
        return new PhotosResponseConsumer(presenter);
    }

    @Override
    public void accept(Object response) throws Exception {
        presenter.onResponse((retrofit2.Response) response);
    }

}
