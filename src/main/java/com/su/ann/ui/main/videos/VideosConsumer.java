package com.su.ann.ui.main.videos;

import java.util.List;

/**
 * Passes each fetched playlist to cacheVideos, which shows and stores it.
 */
final class VideosConsumer implements a.a.d.d_2 {

    private final VideosPresenter presenter;

    private VideosConsumer(VideosPresenter presenter) {
        this.presenter = presenter;
    }

    public static a.a.d.d_2 create(VideosPresenter presenter) {
        return new VideosConsumer(presenter);
    }

    @Override
    public void a(Object value) throws Exception {
        this.presenter.cacheVideos((List) value);
    }
}
