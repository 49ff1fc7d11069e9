// Stand-in for the video SDK's player view, a renderer that is not rebuilt here: a VideoView that
// plays the source of the first video added to it.
package com.brightcove.player.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

public class BrightcoveVideoView extends VideoView {
    private final EventEmitter eventEmitter = new EventEmitter();
    private boolean hasVideo;

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void add(Video video) {
        if (!hasVideo && video.getSourceUrl() != null) {
            hasVideo = true;
            setVideoURI(Uri.parse(video.getSourceUrl()));
        }
    }
}
