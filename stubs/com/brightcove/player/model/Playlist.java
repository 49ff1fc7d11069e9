// Stand-in for the video SDK's playlist model, read by Gson from {"id":"..","videos":[video, ...]}.
package com.brightcove.player.model;

import java.util.List;

public class Playlist {
    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }
}
