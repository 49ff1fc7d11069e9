package com.su.ann.ui.main.photos;

/**
 * Calls onFetchStart on the detail activity. An argument that is not an org.a.c_2 makes the cast
 * throw.
 */
final class ShowLoadingConsumer implements a.a.d.d_2 {

    private final PhotoDetailActivity activity;


    private ShowLoadingConsumer(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    public static a.a.d.d_2 create(PhotoDetailActivity activity) {
        return new ShowLoadingConsumer(activity);
    }

    @Override
    public void a(Object subscription) throws Exception {
        activity.onFetchStart((org.a.c_2) subscription);
    }

}
