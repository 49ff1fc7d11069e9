/*
 * Logs any error that reaches the video stream under the presenter's tag. One shared instance
 * serves every caller, since the consumer keeps no state.
 */
package com.su.ann.ui.main.videos;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        // RxJava hands only Throwables to an error consumer, so this cast holds.
        Throwable error = (Throwable) value;
        Log.e(VideosPresenter.TAG, error.getMessage(), error);
    }
}
