/*
 * Adapts PhotoDetailActivity.onFetchError to an RxJava error Consumer, so failures of the detail
 * screen's image download are reported there after a cast to Throwable.
 */
package com.su.ann.ui.main.photos;

import io.reactivex.functions.Consumer;

final class FetchErrorConsumer implements Consumer {

    private final PhotoDetailActivity activity;

    private FetchErrorConsumer(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PhotoDetailActivity activity) {
        return new FetchErrorConsumer(activity);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.onFetchError((Throwable) throwable);
    }

}
