package com.su.ann.model.response;

import com.su.ann.model.Photo;

import java.util.List;

/**
 * Flickr's answer: {"photos":{"photo":[...]},"stat":"ok"}. A failed answer has no photos.
 */
public class PhotosResponse {
    private Photos photos;

    public List<Photo> getPhotos() {
        return photos == null ? null : photos.photo;
    }

    private static class Photos {
        private List<Photo> photo;
    }
}
