package com.su.ann.network;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

/**
 * Returns null for an empty body and hands any other body to the delegate.
 */
final class NullOnEmptyConverter implements Converter {
    private final Converter delegate;

    private NullOnEmptyConverter(Converter delegate) {
        this.delegate = delegate;
    }

    public static Converter wrap(Converter delegate) {
        return new NullOnEmptyConverter(delegate);
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        // Only a length of exactly 0 gives null. Any other value, including a negative one, goes
        // to the delegate.
        return body.contentLength() == 0 ? null : delegate.convert(body);
    }
}
