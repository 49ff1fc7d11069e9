/*
 * Picks a response converter per Retrofit method from its annotations: ArticlesRequest selects
 * Simple XML parsing and PhotosRequest selects Gson. The first matching annotation in the array
 * decides.
 */
package com.su.ann.network;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import com.su.ann.network.annotation.ArticlesRequest;
import com.su.ann.network.annotation.PhotosRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class AnnotationConverterFactory extends Converter.Factory {
    private final Converter.Factory articlesConverterFactory = SimpleXmlConverterFactory.create();
    private final Converter.Factory photosConverterFactory = GsonConverterFactory.create();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter converter = null;

        // If neither annotation is found the method returns null, which Retrofit takes as this
        // factory declining, so the next registered factory is asked.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == ArticlesRequest.class) {
                converter = articlesConverterFactory.responseBodyConverter(type, annotations, retrofit);
                break;
            } else if (annotation.annotationType() == PhotosRequest.class) {
                converter = photosConverterFactory.responseBodyConverter(type, annotations, retrofit);
                break;
            }
        }

        return converter;
    }
}
