/*
 * Acts as the flatMap function in the presenter's chain. It receives the cached video list and
 * lets onVideosFetched show that list when it is non-empty. It returns the flowable that fetches
 * the live playlist, so the chain moves on from the cache to the network.
 */
package com.su.ann.ui.main.videos;

import com.brightcove.player.view.BrightcoveVideoView;

import io.reactivex.functions.Function;

import java.util.List;

final class PlaylistVideosMapper implements Function {

    private final VideosPresenter presenter;
    private final BrightcoveVideoView view;

    private PlaylistVideosMapper(VideosPresenter presenter, BrightcoveVideoView view) {
        this.presenter = presenter;
        this.view = view;
    }

    public static Function create(VideosPresenter presenter, BrightcoveVideoView view) {
        return new PlaylistVideosMapper(presenter, view);
    }

    @Override
    public Object apply(Object value) throws Exception {
        return this.presenter.onVideosFetched(view, (List) value);
    }
}
