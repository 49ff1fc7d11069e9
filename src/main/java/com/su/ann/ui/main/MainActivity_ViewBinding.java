/*
 * Butter Knife binding for MainActivity: the constructor finds the bottom navigation view in the
 * source view and assigns it to the activity's field, and unbind clears it again.
 */
package com.su.ann.ui.main;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.internal.Utils;

import com.su.ann.R;
import com.su.ann.ui.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		super(target, source);

		this.target = target;

		// Fails with an error naming the field when no view of that type has this id.
		target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigation = null;

		// This class's field is cleared before the base binding releases its own.
		super.unbind();
	}
}
