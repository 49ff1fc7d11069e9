/*
 * View contract for the More screen: show the list, open a link in a custom tab, and preload links
 * ahead of use.
 */
package com.su.ann.ui.main.more;

import com.su.ann.ui.base.BaseView;

public interface MoreContract {

	interface MoreView extends BaseView {

		void showList();

		void openCustomTab(String url);

		void preloadUrl(String url);
	}
}
