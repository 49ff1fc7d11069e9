package com.su.ann.model;

import com.brightcove.player.model.Video;

import java.util.Locale;

/**
 * The part of a catalog video that the list shows and caches; the duration is text such as "3:05".
 */
public class VideoCache {
    private final String id;
    private final String name;
    private final String duration;
    private final String thumbnail;

    public VideoCache(Video video) {
        id = video.getId();
        name = video.getName();
        long seconds = video.getDuration() / 1000;
        duration = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        thumbnail = video.getThumbnail();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
