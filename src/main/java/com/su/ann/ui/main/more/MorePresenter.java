/*
 * On start it shows the list, hides loading and preloads four links; a clicked row position picks
 * which link opens in a custom tab.
 */
package com.su.ann.ui.main.more;

public class MorePresenter {

	private final MoreContract.MoreView view;

	MorePresenter(MoreContract.MoreView view) {
		this.view = view;
	}

	public void start() {
		view.showList();
		view.hideLoading();
		view.preloadUrl("https://news.example/en/app/about/");
		view.preloadUrl("https://news.example/en/app/styleguide/");
		view.preloadUrl("https://news.example/en/app/glossary/");
		view.preloadUrl("http://www.studio.example/");
	}

	public void onItemClick(int position) {
		// Cases 0 to 3 follow the title order in ListItemAdapter; for example, position 1, the
		// style guide row, opens the style guide link. Any other position does nothing.
		switch (position) {
			case 0:
				view.openCustomTab("https://news.example/en/app/about/");
				break;
			case 1:
				view.openCustomTab("https://news.example/en/app/styleguide/");
				break;
			case 2:
				view.openCustomTab("https://news.example/en/app/glossary/");
				break;
			case 3:
				view.openCustomTab("http://www.studio.example/");
				break;
		}
	}
}
