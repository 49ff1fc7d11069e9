package com.su.ann.ui.main.videos;

import a.a.f_2;

import com.brightcove.player.view.BrightcoveVideoView;

/**
 * Starts a playlist request for each subscriber, using the given player view for the catalog.
 */
final class PlaylistOnSubscribe implements f_2 {

    private final VideosPresenter presenter;
    private final BrightcoveVideoView view;

    private PlaylistOnSubscribe(VideosPresenter presenter, BrightcoveVideoView view) {
        this.presenter = presenter;
        this.view = view;
    }

    public static f_2 create(VideosPresenter presenter, BrightcoveVideoView view) {
        return new PlaylistOnSubscribe(presenter, view);
    }

    @Override
    public void a(a.a.e_2 emitter) throws Exception {
        this.presenter.fetchPlaylist(view, emitter);
    }
}
