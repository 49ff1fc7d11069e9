/*
 * Adapter for a fixed list of four text rows whose titles come from a static array. Each row click
 * reports its position to the listener given at construction. The RecyclerView overrides delegate
 * to createItemHolder and bindItemHolder.
 */
package com.su.ann.ui.main.more;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.su.ann.R;

public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.ItemHolder> {

	/**
	 * Array order fixes the positions sent to the listener, so it must match the position switch
	 * in MorePresenter.
	 */
	private static final String[] titles = {"About Newsroom", "Newsroom Style Guide", "Newsroom Glossary", "Credits"};
	private final OnItemClickListener listener;

	ListItemAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
		return new ItemHolder(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ItemHolder holder, int position) {
		bindItemHolder(holder, position);
	}

	public void bindItemHolder(ItemHolder holder, int position) {
		// position indexes titles directly, which stays in range because getItemCount returns
		// titles.length.
		holder.title.setText(titles[position]);
		// The lambda captures the position at bind time, and each rebind replaces the holder's
		// previous click listener.
		holder.itemView.setOnClickListener(view -> {
			onItemClicked(position, view);
		});
	}

	void onItemClicked(int position, View view) {
		listener.onItemClick(position);
	}

	@Override
	public int getItemCount() {
		return titles.length;
	}

	class ItemHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.list_title)
		TextView title;

		ItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	interface OnItemClickListener {
		void onItemClick(int position);
	}
}
