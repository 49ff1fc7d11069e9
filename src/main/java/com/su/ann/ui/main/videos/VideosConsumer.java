/*
 * Receives each video list on the chain's success path and passes it to cacheVideos, which shows
 * the videos and writes them to the file cache.
 */
package com.su.ann.ui.main.videos;

import io.reactivex.functions.Consumer;

import java.util.List;

final class VideosConsumer implements Consumer {

    private final VideosPresenter presenter;

    private VideosConsumer(VideosPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(VideosPresenter presenter) {
        return new VideosConsumer(presenter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.cacheVideos((List) value);
    }
}
