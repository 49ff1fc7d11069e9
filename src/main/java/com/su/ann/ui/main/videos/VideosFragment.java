/*
 * Video list screen that serves both as the presenter's view and as the adapter's click listener.
 * initViews creates a VideosPresenter and starts the load with the bound player view, which the
 * presenter needs for Brightcove's event emitter. The presenter calls setupList before the fetch,
 * so the adapter exists before any showVideos call. Tapping a row opens the player activity.
 */
package com.su.ann.ui.main.videos;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.brightcove.player.view.BrightcoveVideoView;
import com.bumptech.glide.Glide;
import com.su.ann.R;
import com.su.ann.model.VideoCache;
import com.su.ann.ui.base.BaseFragment;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public class VideosFragment extends BaseFragment implements VideoListAdapter.VideoClickListener,
        VideosContract.VideosView {
    private VideoListAdapter adapter;
    private VideosPresenter presenter;

    @BindView(R.id.video_player)
    BrightcoveVideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videos_list;
    }

    @Override
    public void initViews() {
        presenter = new VideosPresenter(this);
        presenter.loadVideos(videoView);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_video;
    }

    @Override
    public void onRefresh() {
        // Pull to refresh only stops the spinner here; no reload is triggered.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setupList() {
        adapter = new VideoListAdapter(Glide.with(this), this);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
    }

    @Override
    public void showVideos(List<VideoCache> videos) {
        adapter.setVideos(videos);
    }

    @Override
    public void onVideoClick(String videoId) {
        VideoPlayerActivity.start(getActivity(), videoId);
    }
}
