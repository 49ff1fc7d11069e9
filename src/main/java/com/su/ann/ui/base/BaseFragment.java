/*
 * Base for list fragments. onCreate binds the custom tabs service of the default browser when
 * there is one. onCreateView inflates the subclass layout, binds the refresh layout, list and
 * progress bar, listens for pull to refresh and then calls initViews. URLs passed to preloadUrl
 * before a session exists wait in pendingUrls until the service connects. hideLoading stops the
 * refresh spinner and hides the progress bar.
 */
package com.su.ann.ui.base;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.su.ann.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen with pull to refresh and a progress bar. It opens links in custom tabs, and URLs
 * preloaded before the browser's service connects are preloaded once it does.
 */
public abstract class BaseFragment extends Fragment implements BaseView, SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.refresh_layout)
	protected SwipeRefreshLayout refreshLayout;
	@BindView(R.id.list)
	protected RecyclerView listView;
	@BindView(R.id.progress)
	ProgressBar progressBar;

	private final List<String> pendingUrls = new ArrayList<>();
	private CustomTabsSession session;
	private boolean tabsBound;
	private final CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
		@Override
		public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
			// The session is created before the loop, so queued URLs go through a live session.
			// The queue is cleared afterwards so that a later reconnection does not send them
			// again.
			client.warmup(0);
			session = client.newSession(null);
			for (String url : pendingUrls) {
				session.mayLaunchUrl(Uri.parse(url), null, null);
			}
			pendingUrls.clear();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Back to null, so preloadUrl queues again until a new connection arrives.
			session = null;
		}
	};

	protected abstract int getLayoutId();

	protected abstract int getTitleRes();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String browser = CustomTabsClient.getPackageName(getContext(), null);
		// tabsBound records whether binding succeeded, and onDestroy unbinds only in that case,
		// since unbinding a connection that was never bound throws.
		tabsBound = browser != null && CustomTabsClient.bindCustomTabsService(getContext(), browser, connection);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.bind(this, view);
		refreshLayout.setOnRefreshListener(this);
		setHasOptionsMenu(true);
		getActivity().setTitle(getTitleRes());
		initViews();
		return view;
	}

	public void setRefreshing(boolean refreshing) {
		refreshLayout.setRefreshing(refreshing);
	}

	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void hideLoading() {
		setRefreshing(false);
		hideProgressBar();
	}

	public void openCustomTab(String url) {
		// Also works before the service connects: with a null session the link simply opens
		// without the warmed-up session.
		new CustomTabsIntent.Builder(session).build().launchUrl(getActivity(), Uri.parse(url));
	}

	public void preloadUrl(String url) {
		if (session != null) {
			session.mayLaunchUrl(Uri.parse(url), null, null);
		} else {
			pendingUrls.add(url);
		}
	}

	@Override
	public void onDestroy() {
		if (tabsBound) {
			getContext().unbindService(connection);
		}
		super.onDestroy();
	}
}
