package com.su.ann.ui.main.photos;

import android.util.Log;

/**
 * Has no state, so one shared instance serves every fetch. Errors are only logged, under the
 * presenter's tag.
 */
final class LogErrorConsumer implements io.reactivex.functions.Consumer {

    private static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {

    }

    public static io.reactivex.functions.Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        Throwable error = (Throwable) throwable;
        Log.e(PhotosPresenter.TAG, error.getMessage(), error);
    }

}
