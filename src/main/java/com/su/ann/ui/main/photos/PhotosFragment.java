/*
 * Grid screen for the photo list, implementing the view contract for PhotosPresenter. initViews
 * builds the presenter and starts it, which calls back into setupList before fetching, so the
 * adapter exists before showPhotos reaches it. Pull-to-refresh and the start and stop lifecycle
 * calls are forwarded to the presenter.
 */
package com.su.ann.ui.main.photos;

import android.support.v7.widget.GridLayoutManager;

import com.su.ann.R;
import com.su.ann.model.Photo;
import com.su.ann.ui.base.BaseFragment;
import com.su.ann.ui.custom.AnimGridLayoutManager;
import com.su.ann.ui.custom.MarginItemDecoration;

import java.util.List;

public class PhotosFragment extends BaseFragment implements PhotosContract.PhotosView {

    private PhotoAdapter adapter;
    private PhotosPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_photo_gallery;
    }

    @Override
    public void initViews() {
        presenter = new PhotosPresenter(this);
        presenter.start();
    }

    @Override
    public void setupList() {
        adapter = new PhotoAdapter(getActivity());

        GridLayoutManager manager;
        manager = new AnimGridLayoutManager(getContext(),
                getResources().getInteger(R.integer.photo_grid_columns));

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span;

                // Span widths repeat every six items: positions 0 to 5 take 1, 1, 1, 2, 1 and 3
                // columns, then position 6 starts over at 1.
                switch (position % 6) {
                    case 3:
                        span = 2;
                        break;
                    case 5:
                        span = 3;
                        break;
                    default:
                        span = 1;
                }

                return span;
            }
        });

        listView.setLayoutManager(manager);

        // The gap between grid items comes from the grid_item_spacing dimension.
        listView.addItemDecoration(new MarginItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.grid_item_spacing)));
        listView.setHasFixedSize(true);
        listView.setAdapter(adapter);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showPhotos(List<Photo> photos) {
        adapter.setPhotos(photos);
    }

    @Override
    public void onRefresh() {
        // A refresh is only requested while the refresh layout shows its indicator.
        if (refreshLayout.isRefreshing()) {
            presenter.refresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.resume();
    }

    @Override
    public void onStop() {
        presenter.pause();
        super.onStop();
    }

}
