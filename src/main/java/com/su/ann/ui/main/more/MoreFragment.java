/*
 * More tab fragment that shows the link list and forwards row clicks to MorePresenter, which
 * chooses the link to open.
 */
package com.su.ann.ui.main.more;

import android.support.v7.widget.LinearLayoutManager;

import com.su.ann.R;
import com.su.ann.ui.base.BaseFragment;

public class MoreFragment extends BaseFragment implements MoreContract.MoreView, ListItemAdapter.OnItemClickListener {

	/**
	 * The adapter is created before any view exists, with the fragment itself as click listener;
	 * showList attaches it later.
	 */
	private ListItemAdapter adapter = new ListItemAdapter(this);
	private MorePresenter presenter;

	public MoreFragment() {
		// Required empty public constructor
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_list;
	}

	@Override
	protected int getTitleRes() {
		return R.string.title_more;
	}

	@Override
	public void initViews() {
		// presenter must be set here before any row click arrives, because onItemClick
		// dereferences it.
		presenter = new MorePresenter(this);
		presenter.start();
	}

	@Override
	public void onRefresh() {
		// There is nothing to reload, so a pull-to-refresh just stops the spinner.
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void showList() {
		listView.setLayoutManager(new LinearLayoutManager(getContext()));
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(int position) {
		presenter.onItemClick(position);
	}
}
