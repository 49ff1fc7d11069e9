package com.su.ann.ui.main.photos;

/**
 * Passes the error to onFetchError. A value that is not a Throwable makes the cast throw.
 */
final class FetchErrorConsumer implements a.a.d.d_2 {

    private final PhotoDetailActivity activity;

    private FetchErrorConsumer(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    public static a.a.d.d_2 create(PhotoDetailActivity activity) {
        return new FetchErrorConsumer(activity);
    }

    @Override
    public void a(Object throwable) throws Exception {
        activity.onFetchError((Throwable) throwable);
    }

}
