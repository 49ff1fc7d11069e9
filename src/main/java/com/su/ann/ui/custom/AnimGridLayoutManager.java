/*
 * Grid layout manager whose one change from GridLayoutManager is reporting support for predictive
 * item animations; each constructor passes its arguments straight to the parent.
 */
package com.su.ann.ui.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * Force RecyclerView GridLayoutManager to animate
 */

public class AnimGridLayoutManager extends GridLayoutManager {

	public AnimGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	public AnimGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public AnimGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Returning true lets RecyclerView run a pre-layout pass, so item animators can animate items
	 * that move in or out of view.
	 */
	@Override
	public boolean supportsPredictiveItemAnimations() {
		return true;
	}

}
