package com.su.ann.ui.main.videos;

import com.brightcove.player.view.BrightcoveVideoView;

import java.util.List;

/**
 * Passes the cached list to onVideosFetched, which shows it and returns the playlist stream.
 */
final class PlaylistVideosMapper implements a.a.d.e_2 {

    private final VideosPresenter presenter;
    private final BrightcoveVideoView view;

    private PlaylistVideosMapper(VideosPresenter presenter, BrightcoveVideoView view) {
        this.presenter = presenter;
        this.view = view;
    }

    public static a.a.d.e_2 create(VideosPresenter presenter, BrightcoveVideoView view) {
        return new PlaylistVideosMapper(presenter, view);
    }

    @Override
    public Object a(Object value) throws Exception {
        return this.presenter.onVideosFetched(view, (List) value);
    }
}
