/*
 * Retrofit service whose two calls fetch a caller-supplied absolute URL; each annotation selects
 * its converter in AnnotationConverterFactory, and the Response wrapper exposes status and headers
 * along with the parsed body.
 */
package com.su.ann.network;

import com.su.ann.model.ArticlesResult;
import com.su.ann.model.response.PhotosResponse;
import com.su.ann.network.annotation.ArticlesRequest;
import com.su.ann.network.annotation.PhotosRequest;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Response;

import io.reactivex.Flowable;

public interface NewsApi {

    @PhotosRequest
    @GET("")
    Flowable<Response<PhotosResponse>> getPhotos(@Url String url);

    @ArticlesRequest
    @GET("")
    Flowable<Response<ArticlesResult>> getArticles(@Url String url);
}
