package com.su.ann.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo of the Flickr answer: url_q is the thumbnail, url_h the full image at width_h by
 * height_h. Photos are equal when their ids are.
 */
public class Photo implements Serializable {
    private String id;
    private Description description;
    @SerializedName("url_q")
    private String thumbnail;
    @SerializedName("url_h")
    private String url;
    @SerializedName("width_h")
    private int width;
    @SerializedName("height_h")
    private int height;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDescription() {
        return description == null ? null : description.content;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && id.equals(((Photo) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    private static class Description implements Serializable {
        @SerializedName("_content")
        private String content;
    }
}
