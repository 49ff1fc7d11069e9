/*
 * RecyclerView adapter for the news rows that also works as the search view's query listener.
 * setArticles loads a new data set and notes it as the base for searching. onQueryTextChange
 * narrows what is shown. Each bound row gets an ArticleClickListener, whose clicks go through
 * onArticleClick to the ArticleSelectListener. Row images load through the Glide RequestManager
 * passed in at construction.
 */
package com.su.ann.ui.main.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.su.ann.R;
import com.su.ann.model.Article;
import com.su.ann.ui.custom.BaseSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticlesListAdapter extends BaseSearchAdapter {
    private final ArticleSelectListener listener;
    private final RequestManager glide;
    /**
     * This is the list that getItemCount, getItemId and binding read. It starts empty and is
     * replaced by each filter result.
     */
    private List<Article> articles = new ArrayList<>();
    /**
     * Stays null until the first setArticles call. A search before then returns false and filters
     * nothing.
     */
    private List<Article> allArticles;

    ArticlesListAdapter(ArticleSelectListener listener, RequestManager glide) {
        this.listener = listener;
        this.glide = glide;
        // Ids come from getItemId, so the RecyclerView can keep rows matched to articles across
        // notifyDataSetChanged.
        setHasStableIds(true);
    }

    void setArticles(List<Article> articles) {
        this.articles.clear();
        this.articles.addAll(articles);
        // The caller's items are copied into the displayed list rather than the caller's list
        // being kept, and allArticles then refers to that same list object.
        allArticles = this.articles;
        notifyDataSetChanged();
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new ArticleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindArticle((ArticleHolder) holder, pos);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the link's hash, so an article keeps the same id when filtering moves it
        // to another position.
        return articles.get(position).getLink().hashCode();
    }

    private void bindArticle(ArticleHolder holder, int pos) {
        Article article = articles.get(pos);
        holder.bind(article);
        // A new listener is set on every bind because a recycled row may now show a different
        // article.
        holder.itemView.setOnClickListener(ArticleClickListener.create(this, article));
    }

    void onArticleClick(Article article, View v) {
        listener.onArticleSelected(article);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    // Matches the query against title, description and author of the full list.
    @Override
    public boolean onQueryTextChange(String newText) {
        if(allArticles == null) return false;
        String query = newText.toLowerCase();
        List<Article> filtered = new ArrayList<>();
        for (Article article : allArticles) {
            // Fields are joined with no separator. For title "Youth Day", description "Event" and
            // author "Staff", the content is "youth dayeventstaff", so both "EVENT" and "dayevent"
            // match.
            String content = article.getTitle() + article.getDescription() + article.getAuthor();
            content = content.toLowerCase();
            // An empty query is contained in every string, so clearing the search shows all
            // articles again.
            if (content.contains(query)) {
                filtered.add(article);
            }
        }
        // Only the displayed list changes. The next query starts again from the full set in
        // allArticles.
        this.articles = filtered;
        notifyDataSetChanged();
        return true;
    }

    interface ArticleSelectListener {
        void onArticleSelected(Article article);
    }

    class ArticleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.description) TextView description;
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.author) TextView author;
        @BindView(R.id.date) TextView date;

        ArticleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Article article) {
            title.setText(article.getTitle());
            description.setText(article.getDescription());
            // The placeholder and the error image are both the dark primary color.
            // DiskCacheStrategy.ALL lets Glide keep fetched images on disk, so rebinding a row can
            // skip the download.
            glide.load(article.getEnclosure().getUrl())
                    .placeholder(R.color.colorPrimaryDark)
                    .error(R.color.colorPrimaryDark)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(icon);
            author.setText(article.getAuthor());
            date.setText(article.getPubDate());
        }
    }
}
