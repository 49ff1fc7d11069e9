// Stand-in for the video SDK's listener of a catalog video lookup.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public interface VideoListener {
    void onVideo(Video video);
}
