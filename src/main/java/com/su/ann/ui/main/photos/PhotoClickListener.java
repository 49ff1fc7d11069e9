/*
 * Click listener made once per view holder; it keeps the adapter and that holder, and on each tap
 * calls onPhotoClick, which reads the holder's position at tap time rather than a position
 * captured when the listener was created.
 */
package com.su.ann.ui.main.photos;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {

    private final PhotoAdapter adapter;
    private final PhotoAdapter.PhotoViewHolder holder;


    private PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(PhotoAdapter adapter,
                                              PhotoAdapter.PhotoViewHolder holder) {
        return new PhotoClickListener(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.onPhotoClick(holder, v);
    }

}
