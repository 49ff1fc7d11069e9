package com.su.ann.ui.main.photos;

import android.util.Log;

/**
 * Has no state, so one shared instance serves every fetch. Errors are only logged, under the
 * presenter's tag.
 */
final class LogErrorConsumer implements a.a.d.d_2 {

    private static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {

    }

    public static a.a.d.d_2 create() {
        return INSTANCE;
    }

    @Override
    public void a(Object throwable) throws Exception {
        Throwable error = (Throwable) throwable;
        Log.e(PhotosPresenter.TAG, error.getMessage(), error);
    }

}
