package com.su.ann.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Once the image is ready, hides the {@link ProgressBar} and sets up a
 * photo view attacher on the image for zooming.
 */

public class ProgressImageTarget extends GlideDrawableImageViewTarget {

	private ProgressBar progressBar;

	public ProgressImageTarget(ImageView view, ProgressBar progressBar) {
		super(view);
		this.progressBar = progressBar;
	}

	/**
	 * Calls the superclass first, then hides the progress bar and sets up zooming on the loaded
	 * image.
	 */
	@Override
	public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
		super.onResourceReady(resource, glideAnimation);
		progressBar.setVisibility(View.GONE);
		setupPhotoview();
	}

	/**
	 * The attacher is built on the value returned by getView() and is not kept in a field.
	 */
	private void setupPhotoview() {
		PhotoViewAttacher pAttacher = new PhotoViewAttacher(getView());
		pAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
