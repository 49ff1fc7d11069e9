package com.su.ann.ui.main.videos;

import android.util.Log;

/**
 * One shared instance with no fields. Failures are only logged, so the screen keeps what it last
 * showed.
 */
final class ErrorConsumer implements a.a.d.d_2 {

    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static a.a.d.d_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object value) throws Exception {
        Throwable error = (Throwable) value;
        Log.e(VideosPresenter.TAG, error.getMessage(), error);
    }
}
