package com.su.ann.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Once the image is ready, hides the {@link ProgressBar} and sets up a
 * photo view attacher on the image for zooming.
 */

public class ProgressImageTarget extends com.bumptech.glide.g.b.d_2 {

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
	public void a(com.bumptech.glide.load.resource.a.b_2 resource, com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.a.b_2> cArg) {
		super.a(resource, cArg);
		progressBar.setVisibility(View.GONE);
		setupPhotoview();
	}

	/**
	 * The attacher is built on the value returned by a() and is not kept in a field.
	 */
	private void setupPhotoview() {
		e.a.a.a.d_2 pAttacher = new e.a.a.a.d_2(a());
		pAttacher.a(ImageView.ScaleType.FIT_CENTER);
	}
}
