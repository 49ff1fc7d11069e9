/*
 * Declares what the videos presenter may ask of its screen: the refresh state, list setup, showing
 * videos and hiding the progress bar.
 */
package com.su.ann.ui.main.videos;

import com.su.ann.model.VideoCache;
import com.su.ann.ui.base.BaseView;

import java.util.List;

public interface VideosContract {
    interface VideosView extends BaseView {
        void setRefreshing(boolean refreshing);

        void setupList();

        void showVideos(List<VideoCache> videos);

        void hideProgressBar();
    }
}
