/*
 * Click listener created for each bound row. It holds the adapter and that row's video, and on
 * click passes the video to the adapter's onItemClick, which reports the video's id to the click
 * listener.
 */
package com.su.ann.ui.main.videos;

import android.view.View;

import com.su.ann.model.VideoCache;

final class VideoClickHandler implements View.OnClickListener {

    private final VideoListAdapter adapter;
    private final VideoCache video;

    private VideoClickHandler(VideoListAdapter adapter, VideoCache video) {
        this.adapter = adapter;
        this.video = video;
    }

    public static View.OnClickListener create(VideoListAdapter adapter, VideoCache video) {
        return new VideoClickHandler(adapter, video);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(video, v);
    }
}
