package com.su.ann.ui.main.videos;

import android.content.Context;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.PlaylistListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Playlist;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveVideoView;
import com.su.ann.AnnApp;
import com.su.ann.R;
import com.su.ann.model.VideoCache;
import com.su.ann.util.FileCache;
import com.su.ann.util.SharedInstanceHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Loads videos cache-first. It shows the stored list, then fetches the playlist, which replaces
 * both the screen and the cache.
 */
@SuppressWarnings("WeakerAccess")
public class VideosPresenter {

    static final String TAG = VideosPresenter.class.getName();
    private final VideosContract.VideosView view;
    private a.a.b.a_2 disposables = new a.a.b.a_2();

    VideosPresenter(VideosContract.VideosView view) {
        this.view = view;
    }

    public void loadVideos(BrightcoveVideoView context) {
        // The list must exist before showVideos can be called, so setup comes first.
        view.setupList();
        view.setRefreshing(true);
        fetchVideos(context);
    }

    private void fetchVideos(final BrightcoveVideoView context) {
        a.a.b.b_2 disposable = loadCachedVideos()
                .a(PlaylistVideosMapper.create(this, context))    // retrieve list videos
                .b(a.a.g.a_2.b())           // background thread
                .a(a.a.a.b.a_2.a())         // UI thread
                .a(SubscriptionConsumer.create(this))
                .a(CompleteAction.create(view))
                .a(60L, TimeUnit.SECONDS)   // fetch / network operation timeout
                .a(VideosConsumer.create(this), ErrorConsumer.instance());

        disposables.a(disposable);
    }

    /**
     * Runs on the cached list. An empty cache keeps the progress bar up, and the playlist fetch is
     * always started next.
     */
    org.a.a_2 onVideosFetched(BrightcoveVideoView context, List videos) throws Exception {
        if (!videos.isEmpty()) {
            view.hideProgressBar();
            view.showVideos(videos);
        }
        return videosFlowable(context);
    }

    void onSubscribe(org.a.c_2 subscription) throws Exception {
        view.setRefreshing(true);
    }

    /**
     * Converts each fetched Video to VideoCache and shows the result. It then overwrites
     * videos.json so the next load starts from this list.
     */
    void cacheVideos(List videos) throws Exception {
        List<VideoCache> cachedVideos = new ArrayList();
        for (Video video : (List<Video>) videos) {
            cachedVideos.add(new VideoCache(video));
        }
        view.showVideos(cachedVideos);
        FileCache.writeString(AnnApp.getAppContext(), "videos.json", SharedInstanceHolder.getInstance().a(cachedVideos));
    }

    private a.a.d_2<List<Video>> videosFlowable(final BrightcoveVideoView context) {
        return a.a.d_2.a(PlaylistOnSubscribe.create(this, context), a.a.a_2.BUFFER);
    }

    void fetchPlaylist(BrightcoveVideoView context, final a.a.e_2 emitter) throws Exception {
        Context appContext = AnnApp.getAppContext();
        /* retrieve playlist from Brightcove */
        EventEmitter eventEmitter = context.getEventEmitter();
        Catalog catalog = new Catalog(eventEmitter, appContext.getString(R.string.account), appContext.getString(R.string.policy));
        // The whole playlist is emitted as a single list, followed by completion.
        catalog.findPlaylistByID(appContext.getString(R.string.playlistId), new PlaylistListener() {
            @Override
            public void onPlaylist(Playlist playlist) {
                List<Video> videos = playlist.getVideos();
                emitter.a(videos);
                emitter.a();
            }
        });
    }

    private a.a.d_2<List<VideoCache>> loadCachedVideos() {
        // A missing or empty cache file gives an empty list, which onVideosFetched treats as
        // nothing to show yet.
        String cachedVideos = FileCache.readString(AnnApp.getAppContext(), "videos.json");
        a.a.d_2<List<VideoCache>> videosFlowable;
        if (cachedVideos == null || cachedVideos.isEmpty()) {
            videosFlowable = a.a.d_2.b(new ArrayList<>());
        } else {
            Type videosType = new com.a.b.c.a_2<List<VideoCache>>() {
            }.b();
            videosFlowable = a.a.d_2.b((List<VideoCache>) SharedInstanceHolder.getInstance().a(cachedVideos, videosType));
        }
        return videosFlowable;
    }
}
