/*
 * Declares the view side of the photo list screen, which PhotosFragment implements and
 * PhotosPresenter drives.
 */
package com.su.ann.ui.main.photos;

import com.su.ann.model.Photo;
import com.su.ann.ui.base.BaseView;

import java.util.List;

public interface PhotosContract {

    interface PhotosView extends BaseView {

        void showEmpty();

        void showPhotos(List<Photo> photos);

        void setRefreshing(boolean refreshing);

        void hideProgressBar();

        void setupList();

    }

}
