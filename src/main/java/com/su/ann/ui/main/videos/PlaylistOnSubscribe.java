/*
 * Adapts the presenter's playlist fetch into a FlowableOnSubscribe. Each time the flowable built
 * in videosFlowable is subscribed, subscribe hands the video view and the emitter to
 * fetchPlaylist, which emits the playlist's videos and then completes.
 */
package com.su.ann.ui.main.videos;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.brightcove.player.view.BrightcoveVideoView;

final class PlaylistOnSubscribe implements FlowableOnSubscribe {

    private final VideosPresenter presenter;
    private final BrightcoveVideoView view;

    private PlaylistOnSubscribe(VideosPresenter presenter, BrightcoveVideoView view) {
        this.presenter = presenter;
        this.view = view;
    }

    public static FlowableOnSubscribe create(VideosPresenter presenter, BrightcoveVideoView view) {
        return new PlaylistOnSubscribe(presenter, view);
    }

    @Override
    public void subscribe(FlowableEmitter emitter) throws Exception {
        this.presenter.fetchPlaylist(view, emitter);
    }
}
