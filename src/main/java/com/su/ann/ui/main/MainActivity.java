/*
 * Hosts the bottom-navigation screen, where each navigation item swaps a new fragment into the
 * content container. initViews builds a MainPresenter, whose start calls back setupNavigation.
 * setupNavigation wires the item listener, turns off shift mode by reflection and shows the news
 * fragment. The selected item id is saved in the instance state and restored on recreation, so the
 * same tab comes back.
 */
package com.su.ann.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;

import com.su.ann.R;
import com.su.ann.ui.base.BaseActivity;
import com.su.ann.ui.base.BaseFragment;
import com.su.ann.ui.main.more.MoreFragment;
import com.su.ann.ui.main.news.NewsFragment;
import com.su.ann.ui.main.photos.PhotosFragment;
import com.su.ann.ui.main.videos.VideosFragment;

import java.lang.reflect.Field;

public class MainActivity extends BaseActivity implements MainContract.MainView {

	/**
	 * Log tag for the reflection failures in disableShiftMode.
	 */
	private static final String TAG = MainActivity.class.getName();

	@BindView(R.id.navigation)
	BottomNavigationView navigation;
	private MainPresenter presenter;

	private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
		= this::selectFragment;

	/**
	 * Returns true only when a new fragment was swapped in; false tells the navigation view not to
	 * mark the item as selected.
	 */
	boolean selectFragment(MenuItem item) {
		boolean success = false;
		// Skipping the already checked item avoids rebuilding the fragment that is on screen.
		if (!item.isChecked()) {
			BaseFragment fragment;
			switch (item.getItemId()) {
				case R.id.navigation_news:
					fragment = new NewsFragment();
					break;
				case R.id.navigation_videos:
					fragment = new VideosFragment();
					break;
				case R.id.navigation_photos:
					fragment = new PhotosFragment();
					break;
				case R.id.navigation_more:
					fragment = new MoreFragment();
					break;
				default:
					// Unknown ids return here, before replaceFragment, so fragment is always
					// assigned when it is used.
					return false;
			}
			replaceFragment(fragment, R.id.content);
			success = true;
		}
		return success;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected boolean isHomeUpEnabled() {
		return false;
	}

	/**
	 * Relies on navigation being bound by super.onCreate. The saved item is selected through the
	 * navigation view, so its screen and title come back; a saved id with no matching item is
	 * ignored.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			int menuId = savedInstanceState.getInt("current_selected_id");
			MenuItem menuItem = navigation.getMenu().findItem(menuId);
			if (menuItem != null) navigation.setSelectedItemId(menuId);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The key must match the one read back in onCreate.
		outState.putInt("current_selected_id", navigation.getSelectedItemId());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void initViews() {
		// setupNavigation runs synchronously inside presenter.start, so navigation is ready when
		// initViews returns.
		presenter = new MainPresenter(this);
		presenter.start();
	}

	@Override
	public void setupNavigation() {
		// The default news fragment is placed directly and its item only checked, so the selection
		// listener is not invoked for the first screen.
		navigation.setOnNavigationItemSelectedListener(navigationListener);
		disableShiftMode(navigation);
		replaceFragment(new NewsFragment(), R.id.content);
		MenuItem menuItem = navigation.getMenu().findItem(R.id.navigation_news);
		if (menuItem != null) {
			menuItem.setChecked(true);
		}
	}

	/**
	 * Turns off the label-shifting look of BottomNavigationView by writing its private
	 * mShiftingMode field and then updating each item view; if the field is missing or cannot be
	 * written, it logs and the default look stays.
	 */
	private void disableShiftMode(BottomNavigationView view) {
		// Get the BottomNavigationMenuView
		BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
		// Try to disable shift mode
		try {
			// Find shift mode field
			Field shiftingModeField = menuView.getClass()
				.getDeclaredField("mShiftingMode");
			shiftingModeField.setAccessible(true);
			// Set shiftingMode to false in menu view
			shiftingModeField.setBoolean(menuView, false);
			shiftingModeField.setAccessible(false);
			// Get each menu item and setShiftingMode to false.
			for (int i = 0; i < menuView.getChildCount(); i++) {
				BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
				itemView.setShiftingMode(false);
				// Set the checked state again so the item view applies the change
				itemView.setChecked(itemView.getItemData().isChecked());
			}
		} catch (NoSuchFieldException e) {
			// Both failures only log, so the bar keeps its default shifting mode and the screen
			// still works.
			Log.e(TAG, "Unable to get shift mode field");
		} catch (IllegalAccessException e) {
			Log.e(TAG, "Unable to change value of shift mode");
		}
	}
}
