/*
 * Minimal presenter whose start just asks the view to set up its navigation.
 */
package com.su.ann.ui.main;

public class MainPresenter {

	private final MainContract.MainView view;

	public MainPresenter(MainContract.MainView view) {
		this.view = view;
	}

	public void start() {
		view.setupNavigation();
	}
}
