/*
 * Marker kept at runtime so AnnotationConverterFactory can see it and choose Gson parsing.
 */
package com.su.ann.network.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PhotosRequest {
}
