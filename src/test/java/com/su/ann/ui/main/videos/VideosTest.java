/*
 * Checks the Videos tab and VideoPlayerActivity against served playback JSON. A playlist fills the
 * list with formatted durations and is cached, and cached videos reach the view on the main
 * thread. A tapped row opens the player, which fetches the video by id and plays its source URL.
 * The player finishes when it has no id.
 */
package com.su.ann.ui.main.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brightcove.player.view.BrightcoveVideoView;
import com.su.ann.AnnApp;
import com.su.ann.AppTest;
import com.su.ann.R;
import com.su.ann.ui.main.MainActivity;
import com.su.ann.util.FileCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class VideosTest extends AppTest {
    /**
     * Every playback request path starts with this account prefix.
     */
    private static final String ACCOUNT = "/playback/v1/accounts/YOUR_VIDEO_ACCOUNT_ID";

    /**
     * Duration is in milliseconds, and the single source URL is what the player is expected to
     * play.
     */
    private static String video(String id, String name, long duration) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"duration\":" + duration
                + ",\"thumbnail\":\"https://images.test/" + id + ".png\","
                + "\"sources\":[{\"src\":\"https://images.test/" + id + ".mp4\"}]}";
    }

    @Test
    public void playlistFillsRowsAndIsCached() {
        serve(ACCOUNT + "/playlists/YOUR_VIDEO_PLAYLIST_ID", "{\"id\":\"p\",\"videos\":["
                + video("v1", "Camp meeting", 185000) + "," + video("v2", "Choir", 65000) + "]}");
        MainActivity activity = launch().get();
        RecyclerView list = openTab(activity, R.id.navigation_videos);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        View row = row(list, 0);
        assertEquals("Camp meeting", ((TextView) row.findViewById(R.id.video_name)).getText().toString());
        // 185000 ms is 185 s, which is 3 minutes and 5 seconds; 65000 ms gives 1:05 the same way.
        assertEquals("3:05", ((TextView) row.findViewById(R.id.video_duration)).getText().toString());
        assertEquals("1:05", ((TextView) row(list, 1).findViewById(R.id.video_duration)).getText().toString());
        assertTrue(FileCache.readString(AnnApp.getAppContext(), "videos.json").contains("\"Choir\""));

        VideosFragment videos = (VideosFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        videos.setRefreshing(true);
        videos.onRefresh();
        // Refreshing clears the spinner without a second playlist request, since the hit count
        // stays at 1.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
        assertEquals(1, hits(ACCOUNT + "/playlists/YOUR_VIDEO_PLAYLIST_ID"));
    }

    private static void cacheSermon() {
        // The cached form stores the duration as already formatted text and has no sources, so
        // playing this row needs a fetch by its id.
        FileCache.writeString(AnnApp.getAppContext(), "videos.json",
                "[{\"id\":\"v7\",\"name\":\"Sermon\",\"duration\":\"0:30\",\"thumbnail\":\"https://images.test/v7.png\"}]");
    }

    @Test
    public void cachedVideosAreShownOnTheMainThread() {
        cacheSermon();
        Map<String, Thread> threads = new ConcurrentHashMap<>();
        // loadVideos takes a video view; a fresh one built on the test application is enough for
        // loading from the cache.
        new VideosPresenter(recordThreads(VideosContract.VideosView.class, threads))
                .loadVideos(new BrightcoveVideoView(RuntimeEnvironment.getApplication(), null));
        waitFor(() -> threads.containsKey("showVideos"));
        assertEquals(Looper.getMainLooper().getThread(), threads.get("showVideos"));
    }

    @Test
    public void tappingRowPlaysTheVideoItFinds() {
        cacheSermon();
        // Serves the video that the player will look up by the row's id, v7.
        serve(ACCOUNT + "/videos/v7", video("v7", "Sermon", 30000));
        MainActivity main = launch().get();
        RecyclerView list = openTab(main, R.id.navigation_videos);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The progress bar is hidden once the fetched video has been handed to the view.
        waitFor(() -> player.progressBar.getVisibility() == View.GONE);

        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals("https://images.test/v7.mp4", video.getVideoURIString());
        // The player loads the source URL from the fetched record and starts playback.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void playerWithoutVideoIdFinishes() {
        // With no video id in the intent the player finishes during setup.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertTrue(player.isFinishing());
    }
}
