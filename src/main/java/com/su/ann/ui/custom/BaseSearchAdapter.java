/*
 * Abstract RecyclerView adapter that doubles as a SearchView query listener, leaving
 * onQueryTextChange to subclasses.
 */
package com.su.ann.ui.custom;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

public abstract class BaseSearchAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>
	implements SearchView.OnQueryTextListener{

	/**
	 * False lets the SearchView run its default submit handling.
	 */
	@Override
	public boolean onQueryTextSubmit(String s) {
		return false;
	}
}
