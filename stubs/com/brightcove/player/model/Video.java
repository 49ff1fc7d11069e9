// Stand-in for the video SDK's video model, read by Gson from the catalog's JSON:
// {"id":"..","name":"..","duration":185000,"thumbnail":"..","sources":[{"src":".."}]}.
package com.brightcove.player.model;

import java.util.List;

public class Video {
    private String id;
    private String name;
    private long duration;
    private String thumbnail;
    private List<Source> sources;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** In milliseconds. */
    public long getDuration() {
        return duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /** The first source's URL, or null when the video has none. */
    public String getSourceUrl() {
        return sources == null || sources.isEmpty() ? null : sources.get(0).src;
    }

    private static class Source {
        private String src;
    }
}
