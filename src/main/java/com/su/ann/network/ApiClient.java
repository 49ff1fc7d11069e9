/*
 * Builds one Retrofit instance during class initialisation and hands out service implementations
 * from it. Each response body passes through a wrapper that turns an empty body into null before
 * the converter chosen by AnnotationConverterFactory parses it. Calls are adapted to RxJava 2
 * types that subscribe on the io scheduler.
 */
package com.su.ann.network;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static final String className = ApiClient.class.getName();

    /**
     * Retrofit asks converter factories in the order added, so the null-on-empty factory must come
     * first to delegate to the annotation-based one after it.
     */
    private static final Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder()
                    .baseUrl("https://portal.example")
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(new AnnotationConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));

    /**
     * createHttpClient runs as part of static initialisation, before any service can be created.
     */
    private static final Retrofit retrofit = retrofitBuilder.client(createHttpClient()).build();

    private static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE leaves the interceptor in the chain but logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient.Builder()
                .addInterceptor(logging)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    static class NullOnEmptyConverterFactory extends Converter.Factory {
        private NullOnEmptyConverterFactory() {
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // nextResponseBodyConverter skips this factory and asks those added after it; Retrofit
            // throws if none of them supplies a converter, so the wrapper is only built around a
            // real delegate.
            Converter<ResponseBody, ?> delegate =
                    retrofit.nextResponseBodyConverter(this, type, annotations);
            return NullOnEmptyConverter.wrap(delegate);
        }
    }
}
