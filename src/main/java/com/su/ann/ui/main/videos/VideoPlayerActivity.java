/*
 * Plays a single video. start launches the activity with the video id in the VIDEO_ID extra.
 * initViews then looks that id up in the Brightcove catalog using the account and policy strings,
 * hides the progress bar, adds the video to the player view and starts playback. If the extra is
 * missing, the activity finishes at once.
 */
package com.su.ann.ui.main.videos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveVideoView;
import com.su.ann.R;
import com.su.ann.ui.base.BaseActivity;

@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.video_player)
    BrightcoveVideoView videoView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    public static void start(Activity activity, String videoId) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("VIDEO_ID", videoId);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isHomeUpEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // Covers launches that bypass start; returning right after finish keeps the catalog lookup
        // from running without an id.
        if (!intent.hasExtra("VIDEO_ID")) {
            finish();
            return;
        }

        String videoId = intent.getStringExtra("VIDEO_ID");
        EventEmitter emitter = videoView.getEventEmitter();
        Catalog catalog = new Catalog(emitter, getString(R.string.account), getString(R.string.policy));
        catalog.findVideoByID(videoId, new VideoListener() {
            // The progress bar is hidden only once a video arrives, and the video is added before
            // start so the player has something to play.
            @Override
            public void onVideo(Video video) {
                progressBar.setVisibility(View.GONE);
                videoView.add(video);
                videoView.start();
            }
        });
    }
}
