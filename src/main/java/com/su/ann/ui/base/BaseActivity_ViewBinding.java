/*
 * ButterKnife binding for BaseActivity. The constructor looks up the toolbar by id in the source
 * view, throwing if it is missing or of another type. unbind clears the field; the target is
 * dropped first, so a second unbind throws.
 */
package com.su.ann.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.su.ann.R;

public class BaseActivity_ViewBinding implements Unbinder {
	private BaseActivity target;

	@UiThread
	public BaseActivity_ViewBinding(BaseActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
	}
}
