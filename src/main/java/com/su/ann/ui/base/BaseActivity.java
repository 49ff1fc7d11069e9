/*
 * Base for the app's activities. onCreate sets the subclass's layout, binds its views and installs
 * the toolbar as the action bar, with up navigation as the subclass asks. Only then does it call
 * initViews, so subclasses can already use bound views there. The loading dialog is created lazily
 * on first use and reused afterwards, and the home button acts as back.
 */
package com.su.ann.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.su.ann.R;
import com.su.ann.ui.custom.LoadingDialog;

/**
 * Sets the layout, binds the views, makes the toolbar the action bar and then calls initViews.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;
	private LoadingDialog loadingDialog;

	protected abstract int getLayoutId();

	protected abstract boolean isHomeUpEnabled();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ButterKnife.bind(this);
		// Must follow bind, because toolbar is null until ButterKnife fills it, and the
		// getSupportActionBar call below depends on this line.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeUpEnabled());
		initViews();
	}

	protected void replaceFragment(Fragment fragment, int containerId) {
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
	}

	public void showLoading(String message) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setMessage(message);
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
