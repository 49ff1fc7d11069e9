package com.su.ann.network;

import b.ac;

import d.e_2;

import java.io.IOException;

/**
 * Returns null for an empty body and hands any other body to the delegate.
 */
final class NullOnEmptyConverter implements e_2 {
    private final e_2 delegate;

    private NullOnEmptyConverter(e_2 delegate) {
        this.delegate = delegate;
    }

    public static e_2 wrap(e_2 delegate) {
        return new NullOnEmptyConverter(delegate);
    }

    @Override
    public Object a(Object value) throws IOException {
        ac body = (ac) value;
        // Only a length of exactly 0 gives null. Any other value, including a negative one, goes
        // to the delegate.
        return body.b() == 0 ? null : delegate.a(body);
    }
}
