/*
 * ButterKnife binding for BaseFragment. The constructor finds the refresh layout, list and
 * progress bar in the inflated view, and each lookup throws if its id is missing or the view has
 * another type. unbind nulls all three fields and may run only once, because the target is dropped
 * first and a second call then throws.
 */
package com.su.ann.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.su.ann.R;

public class BaseFragment_ViewBinding implements Unbinder {
	private BaseFragment target;

	@UiThread
	public BaseFragment_ViewBinding(BaseFragment target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.listView = null;
		target.progressBar = null;
	}
}
