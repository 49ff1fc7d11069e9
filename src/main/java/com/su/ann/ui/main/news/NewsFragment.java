/*
 * Screen that lists news and opens a selected article's link in a custom tab. initViews creates
 * the NewsPresenter, whose start calls back into setupList to build the adapter and then begins
 * fetching. Results arrive through showArticles. The search view in the options menu sends its
 * queries to that same adapter.
 */
package com.su.ann.ui.main.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;

import com.bumptech.glide.Glide;
import com.su.ann.R;
import com.su.ann.model.Article;
import com.su.ann.ui.base.BaseFragment;

import java.util.List;

public class NewsFragment extends BaseFragment implements ArticlesListAdapter.ArticleSelectListener, NewsContract.NewsView {
    private NewsPresenter presenter;
    private ArticlesListAdapter adapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.title_search));
        // Relies on initViews having already run setupList; before that the adapter field is still
        // null when it is passed here.
        searchView.setOnQueryTextListener(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_news;
    }

    @Override
    public void initViews() {
        presenter = new NewsPresenter(this);
        presenter.start();
    }

    @Override
    public void onRefresh() {
        // Acts only while the refresh layout is showing its spinner, so calls made at any other
        // time start no fetch.
        if (refreshLayout.isRefreshing()) {
            presenter.refresh();
        }
    }

    @Override
    public void setupList() {
        // Glide.with(this) ties the row image requests to this fragment's lifecycle.
        adapter = new ArticlesListAdapter(this, Glide.with(this));
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        listView.setLayoutManager(llm);
        listView.setAdapter(adapter);
    }

    @Override
    public void onArticleSelected(Article article) {
        openCustomTab(article.getLink());
    }

    @Override
    public void showArticles(List<Article> articles) {
        for (Article article : articles) {
            // Every link goes to preloadUrl before the adapter gets the list. This applies to
            // cached lists as well as network results.
            preloadUrl(article.getLink());
        }
        adapter.setArticles(articles);
    }

    @Override
    public void showError() {

    }
}
