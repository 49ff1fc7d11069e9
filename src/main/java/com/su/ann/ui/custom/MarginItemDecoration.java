/*
 * Item decoration that pads every RecyclerView item by the same pixel margin on all four sides.
 */
package com.su.ann.ui.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {

	private int margin;

	public MarginItemDecoration(int margin) {
		this.margin = margin;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view,
	                           RecyclerView parent, RecyclerView.State state) {

		// Offsets of neighbours add up, so margin 8 leaves 16 pixels between two items but only 8
		// at the list edges.
		outRect.left = margin;
		outRect.top = margin;
		outRect.right = margin;
		outRect.bottom = margin;
	}

}
