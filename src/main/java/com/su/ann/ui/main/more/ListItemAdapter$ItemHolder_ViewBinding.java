/*
 * Butter Knife binding that fills an ItemHolder's title TextView from the inflated row and clears
 * it on unbind; ItemHolder's constructor triggers it through ButterKnife.bind.
 */
package com.su.ann.ui.main.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.su.ann.R;

public class ListItemAdapter$ItemHolder_ViewBinding implements Unbinder {
	private ListItemAdapter.ItemHolder target;

	@UiThread
	public ListItemAdapter$ItemHolder_ViewBinding(ListItemAdapter.ItemHolder target, View source) {
		this.target = target;

		// Fails with an error naming field 'title' when the row layout has no TextView with this
		// id.
		target.title = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'title'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ListItemAdapter.ItemHolder target = this.target;
		// Calling unbind twice throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
	}
}
