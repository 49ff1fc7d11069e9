package com.su.ann.ui.main.photos;

/**
 * Hides the detail activity's loading indicator. It keeps no state beyond the activity.
 */
final class HideProgressAction implements a.a.d.a_2 {

    private final PhotoDetailActivity activity;


    private HideProgressAction(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    public static a.a.d.a_2 create(PhotoDetailActivity activity) {
        return new HideProgressAction(activity);
    }

    @Override
    public void a() {
        activity.hideLoading();
    }
}
