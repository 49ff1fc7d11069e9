package com.su.ann.ui.base;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {

	void initViews();

	void hideLoading();
}
