package com.su.ann.network;

import com.su.ann.model.ArticlesResult;
import com.su.ann.model.response.PhotosResponse;
import com.su.ann.network.annotation.ArticlesRequest;
import com.su.ann.network.annotation.PhotosRequest;

import d.c.f;
import d.c.x;
import d.m;

/**
 * The request annotation on each method decides which converter parses its response.
 */
public interface NewsApi {

    @PhotosRequest
    @f(a = "")
    a.a.d_2<m<PhotosResponse>> getPhotos(@x String url);

    @ArticlesRequest
    @f(a = "")
    a.a.d_2<m<ArticlesResult>> getArticles(@x String url);
}
