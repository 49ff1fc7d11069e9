package com.su.ann.ui.main.videos;

import java.util.List;

/**
 * Passes each fetched playlist to cacheVideos, which shows and stores it.
 */
final class VideosConsumer implements io.reactivex.functions.Consumer {

    private final VideosPresenter presenter;

    private VideosConsumer(VideosPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(VideosPresenter presenter) {
        return new VideosConsumer(presenter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.cacheVideos((List) value);
    }
}
