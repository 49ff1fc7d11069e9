package com.su.ann.ui.main.videos;

import android.util.Log;

/**
 * One shared instance with no fields. Failures are only logged, so the screen keeps what it last
 * showed.
 */
final class ErrorConsumer implements io.reactivex.functions.Consumer {

    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static io.reactivex.functions.Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        Throwable error = (Throwable) value;
        Log.e(VideosPresenter.TAG, error.getMessage(), error);
    }
}
