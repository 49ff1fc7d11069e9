package com.su.ann.network;

import b.ac;
import b.w;

import d.a.a.h;
import d.e_2;
import d.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static final String className = ApiClient.class.getName();

    /**
     * Converter order matters. The empty-body factory is asked first and wraps the converter that
     * comes after it, so an empty body yields null for every call.
     */
    private static final n.a_2 retrofitBuilder =
            new n.a_2()
                    .a("https://portal.example")
                    .a(new NullOnEmptyConverterFactory())
                    .a(new AnnotationConverterFactory())
                    .a(h.a());

    private static final n retrofit = retrofitBuilder.a(createHttpClient()).a();

    private static w createHttpClient() {
        b.b.a_2 logging = new b.b.a_2();
        logging.a(b.b.a_2.a_3.NONE);

        // Logging is attached at level NONE, so nothing is logged. Two 60-second timeouts are set.
        return new w.a_2()
                .a(logging)
                .b(60, TimeUnit.SECONDS)
                .a(60, TimeUnit.SECONDS)
                .a();
    }

    public static <T> T create(Class<T> service) {
        return retrofit.a(service);
    }

    static class NullOnEmptyConverterFactory extends e_2.a_2 {
        private NullOnEmptyConverterFactory() {
        }

        @Override
        public e_2<ac, ?> a(Type type, Annotation[] annotations, n retrofit) {
            e_2<ac, ?> delegate =
                    retrofit.a(this, type, annotations);
            return NullOnEmptyConverter.wrap(delegate);
        }
    }
}
