// Stand-in for the video SDK's catalog, which no registry here serves. It fetches a playlist or a
// video of the account from the catalog server's playback API with the policy key, off the main
// thread, and calls the listener on the main thread. The server's base URL is the system property
// "catalog.baseUrl".
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Playlist;
import com.brightcove.player.model.Video;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Catalog {
    private static final String DEFAULT_BASE_URL = "https://edge.api.brightcove.com/playback/v1";

    private final String account;
    private final String policy;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Catalog(EventEmitter eventEmitter, String account, String policy) {
        this.account = account;
        this.policy = policy;
    }

    public void findPlaylistByID(String playlistId, PlaylistListener listener) {
        fetch("/playlists/" + playlistId, Playlist.class, listener::onPlaylist);
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        fetch("/videos/" + videoId, Video.class, listener::onVideo);
    }

    private <T> void fetch(String path, Class<T> type, Result<T> result) {
        String url = System.getProperty("catalog.baseUrl", DEFAULT_BASE_URL) + "/accounts/" + account + path;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Accept", "application/json;pk=" + policy);
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    T value = new Gson().fromJson(reader, type);
                    mainHandler.post(() -> result.on(value));
                }
            } catch (Exception e) {
                Log.e(Catalog.class.getName(), "Catalog request failed: " + url, e);
            }
        }).start();
    }

    private interface Result<T> {
        void on(T value);
    }
}
