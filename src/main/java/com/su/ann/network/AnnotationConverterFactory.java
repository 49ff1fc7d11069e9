package com.su.ann.network;

import b.ac;

import d.e_2;
import d.n;

import com.su.ann.network.annotation.ArticlesRequest;
import com.su.ann.network.annotation.PhotosRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class AnnotationConverterFactory extends e_2.a_2 {
    private final e_2.a_2 articlesConverterFactory = d.b.b.a_2.a();
    private final e_2.a_2 photosConverterFactory = d.b.a.a_2.a();

    /**
     * Returns null when the method has neither request annotation, so Retrofit tries the next
     * factory. The first matching annotation wins.
     */
    @Override
    public e_2<ac, ?> a(Type type, Annotation[] annotations, n retrofit) {
        e_2 converter = null;

        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == ArticlesRequest.class) {
                converter = articlesConverterFactory.a(type, annotations, retrofit);
                break;
            } else if (annotation.annotationType() == PhotosRequest.class) {
                converter = photosConverterFactory.a(type, annotations, retrofit);
                break;
            }
        }

        return converter;
    }
}
