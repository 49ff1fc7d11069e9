/*
 * View contract for the main screen, adding only the setupNavigation callback.
 */
package com.su.ann.ui.main;

import com.su.ann.ui.base.BaseView;

public interface MainContract {

	interface MainView extends BaseView {

		void setupNavigation();
	}
}
