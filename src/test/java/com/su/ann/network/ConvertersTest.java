/*
 * Checks the two Retrofit response converters: a wrapper that turns an empty body into null and
 * otherwise hands the body to its delegate, and a factory that picks the XML or the JSON converter
 * from the request annotation on an API method.
 */
package com.su.ann.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.su.ann.network.annotation.ArticlesRequest;
import com.su.ann.network.annotation.PhotosRequest;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ConvertersTest {

    @Test
    public void emptyBodyGivesNullAndAnyOtherGoesToTheDelegate() throws Exception {
        // Upper-casing makes it visible in the result that the delegate, not the wrapper, produced
        // the value.
        Converter<ResponseBody, String> delegate = body -> body.string().toUpperCase();
        Converter converter = NullOnEmptyConverter.wrap(delegate);

        assertNull(converter.convert(ResponseBody.create(null, "")));
        assertEquals("RSS", converter.convert(ResponseBody.create(null, "rss")));
        // A length of -1 means the length is unknown, so this checks that an unknown-length body
        // with content still reaches the delegate and is not treated as empty.
        assertEquals("CHUNKED", converter.convert(ResponseBody.create(null, -1, new Buffer().writeUtf8("chunked"))));
    }

    @Test
    public void requestAnnotationPicksTheConverterAndNoneGivesNull() throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://portal.example").build();
        AnnotationConverterFactory factory = new AnnotationConverterFactory();
        // The annotations are read from real NewsApi methods, so the factory sees the same
        // annotation instances Retrofit would pass it.
        Annotation articles = NewsApi.class.getMethod("getArticles", String.class).getAnnotation(ArticlesRequest.class);
        Annotation photos = NewsApi.class.getMethod("getPhotos", String.class).getAnnotation(PhotosRequest.class);

        // Returning null with no matching annotation lets Retrofit move on to its next converter
        // factory.
        assertNull(factory.responseBodyConverter(String.class, new Annotation[0], retrofit));
        assertEquals("SimpleXmlResponseBodyConverter",
                factory.responseBodyConverter(String.class, new Annotation[]{articles}, retrofit).getClass().getSimpleName());
        assertEquals("GsonResponseBodyConverter",
                factory.responseBodyConverter(String.class, new Annotation[]{photos}, retrofit).getClass().getSimpleName());
    }
}
