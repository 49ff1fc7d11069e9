/*
 * Stateless error Consumer for the photo list fetch; create always returns the same shared
 * instance, and accept logs the Throwable and its message under the presenter's tag.
 */
package com.su.ann.ui.main.photos;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class LogErrorConsumer implements Consumer {

    private static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {

    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        Throwable error = (Throwable) throwable;
        Log.e(PhotosPresenter.TAG, error.getMessage(), error);
    }

}
