/*
 * Loads the video list in two stages: first any list saved in videos.json, then the playlist from
 * the Brightcove catalog. The chain shows the cached list if it is non-empty, and flatMap swaps it
 * for a flowable that emits the playlist's videos. Each such list is wrapped as VideoCache
 * objects, shown and written back to the file. The helper classes in this package send each Rx
 * callback back to a method here.
 */
package com.su.ann.ui.main.videos;

import android.content.Context;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.PlaylistListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Playlist;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveVideoView;
import com.google.gson.reflect.TypeToken;
import com.su.ann.AnnApp;
import com.su.ann.R;
import com.su.ann.model.VideoCache;
import com.su.ann.util.FileCache;
import com.su.ann.util.SharedInstanceHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class VideosPresenter {

    static final String TAG = VideosPresenter.class.getName();
    private final VideosContract.VideosView view;
    private CompositeDisposable disposables = new CompositeDisposable();

    VideosPresenter(VideosContract.VideosView view) {
        this.view = view;
    }

    public void loadVideos(BrightcoveVideoView videoView) {
        // The adapter must exist before any showVideos call, so setupList runs before the fetch
        // starts.
        view.setupList();
        view.setRefreshing(true);
        fetchVideos(videoView);
    }

    private void fetchVideos(final BrightcoveVideoView videoView) {
        // loadCachedVideos reads and parses the file right away on the caller's thread, because
        // Flowable.just takes a value that is already computed. The timeout fails the stream with
        // an error if 60 seconds pass without an item.
        Disposable disposable = loadCachedVideos()
                .observeOn(AndroidSchedulers.mainThread())         // cached list on the UI thread
                .flatMap(PlaylistVideosMapper.create(this, videoView))    // retrieve list videos
                .subscribeOn(Schedulers.io())           // background thread
                .observeOn(AndroidSchedulers.mainThread())         // UI thread
                .doOnSubscribe(SubscriptionConsumer.create(this))
                .doOnTerminate(CompleteAction.create(view))
                .timeout(60L, TimeUnit.SECONDS)   // fetch / network operation timeout
                .subscribe(VideosConsumer.create(this), ErrorConsumer.instance());

        disposables.add(disposable);
    }

    /**
     * Called by flatMap with the cached list. An empty list, as when there is no cache yet, leaves
     * the progress bar showing. flatMap subscribes to the returned flowable for the network fetch.
     */
    Publisher onVideosFetched(BrightcoveVideoView videoView, List videos) throws Exception {
        if (!videos.isEmpty()) {
            view.hideProgressBar();
            view.showVideos(videos);
        }
        return videosFlowable(videoView);
    }

    void onSubscribe(Subscription subscription) throws Exception {
        view.setRefreshing(true);
    }

    void cacheVideos(List videos) throws Exception {
        // Each Brightcove Video is wrapped as a VideoCache. The list is shown first, then
        // serialized to JSON through the shared instance and saved as videos.json for the next
        // loadCachedVideos call.
        List<VideoCache> cachedVideos = new ArrayList<>();
        for (Video video : (List<Video>) videos) {
            cachedVideos.add(new VideoCache(video));
        }
        view.showVideos(cachedVideos);
        FileCache.writeString(AnnApp.getAppContext(), "videos.json", SharedInstanceHolder.getInstance().toJson(cachedVideos));
    }

    private Flowable<List<Video>> videosFlowable(final BrightcoveVideoView videoView) {
        // BUFFER holds emitted lists until downstream requests them, and each subscription starts
        // a new catalog lookup.
        return Flowable.create(PlaylistOnSubscribe.create(this, videoView), BackpressureStrategy.BUFFER);
    }

    void fetchPlaylist(BrightcoveVideoView videoView, final FlowableEmitter emitter) throws Exception {
        Context appContext = AnnApp.getAppContext();
        /* retrieve playlist from Brightcove */
        EventEmitter eventEmitter = videoView.getEventEmitter();
        Catalog catalog = new Catalog(eventEmitter, appContext.getString(R.string.account), appContext.getString(R.string.policy));
        // The listener emits the playlist's video list once and then completes, so the inner
        // stream of flatMap ends after one item.
        catalog.findPlaylistByID(appContext.getString(R.string.playlistId), new PlaylistListener() {
            @Override
            public void onPlaylist(Playlist playlist) {
                List<Video> videos = playlist.getVideos();
                emitter.onNext(videos);
                emitter.onComplete();
            }
        });
    }

    private Flowable<List<VideoCache>> loadCachedVideos() {
        String cachedVideos = FileCache.readString(AnnApp.getAppContext(), "videos.json");
        Flowable<List<VideoCache>> videosFlowable;
        // A missing or empty file yields a single empty list; onVideosFetched ignores it, and the
        // chain still goes on to the fetch.
        if (cachedVideos == null || cachedVideos.isEmpty()) {
            videosFlowable = Flowable.just(new ArrayList<>());
        } else {
            // The anonymous TypeToken subclass keeps the generic List<VideoCache> type, so the
            // parser builds VideoCache items.
            Type videosType = new TypeToken<List<VideoCache>>() {
            }.getType();
            videosFlowable = Flowable.just(SharedInstanceHolder.getInstance().fromJson(cachedVideos, videosType));
        }
        return videosFlowable;
    }
}
