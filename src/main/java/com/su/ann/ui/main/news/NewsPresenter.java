/*
 * Loads news for the view from a local JSON file and from the RSS feed, cleans up each fetched
 * article and writes the result back to the file. start must run first so the view builds its list
 * before any results arrive. One Rx chain joins the steps through small helper classes.
 * NewsListMapper calls fetchRemote, SubscribeConsumer calls onFetchStarted and ResultConsumer
 * calls onFetchResult. ErrorConsumer logs failures and FinishLoadingAction hides loading. The
 * Disposable of each chain is kept in disposables.
 */
package com.su.ann.ui.main.news;

import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.su.ann.AnnApp;
import com.su.ann.model.Article;
import com.su.ann.model.ArticlesResult;
import com.su.ann.network.ApiClient;
import com.su.ann.network.NewsApi;
import com.su.ann.util.FileCache;
import com.su.ann.util.SharedInstanceHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import retrofit2.Response;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsPresenter {
    static final String TAG = NewsPresenter.class.getName();
    /**
     * Static, so every presenter instance shares one API instance.
     */
    private static final NewsApi service = ApiClient.create(NewsApi.class);
    private final NewsContract.NewsView view;
    private CompositeDisposable disposables = new CompositeDisposable();

    NewsPresenter(NewsContract.NewsView view) {
        this.view = view;
    }

    public void start() {
        view.setupList();
        fetchArticles();
    }

    private Flowable<List<Article>> loadCachedArticles() {
        String json = FileCache.readString(AnnApp.getAppContext(), "news.json");
        if (json != null && !json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<Article> type that erasure
            // would otherwise drop, so the JSON is read back as Article objects.
            Type listType = new TypeToken<List<Article>>(){}.getType();
            return Flowable.just(SharedInstanceHolder.getInstance().fromJson(json, listType));
        } else {
            // A missing or empty cache file gives an empty list, which fetchRemote treats as
            // nothing to show.
            return Flowable.just(new ArrayList<Article>());
        }
    }

    // Shows cached articles first, then loads the feed from the network.
    private void fetchArticles() {
        // The cache result is mapped into the network call on the main thread, so the request
        // follows the cached display and runs on io. Results arrive on the main thread, where
        // onFetchResult updates the view. Errors are only logged.
        Disposable disposable = loadCachedArticles().observeOn(AndroidSchedulers.mainThread()).flatMap(NewsListMapper.create(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(SubscribeConsumer.create(this)).doOnTerminate(FinishLoadingAction.create(view)).subscribe(ResultConsumer.create(this),ErrorConsumer.getInstance());
        disposables.add(disposable);
    }

    Publisher<Response<ArticlesResult>> fetchRemote(List<Article> list) throws Exception {
        // Cached articles are shown and the progress bar hidden only when the cache had entries.
        // The network request is returned in either case.
        if (!list.isEmpty()) {
            view.showArticles(list);
            view.hideProgressBar();
        }
        return service.getArticles("https://news.adventist.org/en/all-news/rss/rss.xml");
    }

    void onFetchStarted(Subscription subscription) throws Exception {
        // Runs when the chain is subscribed. The refreshing indicator stays on until
        // FinishLoadingAction hides loading.
        view.setRefreshing(true);
    }

    void onFetchResult(Response<ArticlesResult> result) throws Exception {
        if (result.isSuccessful()) {
            List<Article> articles = result.body().getChannel().getArticles();
            if (articles != null && !articles.isEmpty()) {
                // processArticle changes each article in place before the list is shown and
                // serialized to news.json. The cache therefore stores already formatted authors
                // and date strings.
                List<Article> articleList = new ArrayList<>();
                for (Article article : articles) {
                    articleList.add(processArticle(article));
                }
                view.showArticles(articleList);
                FileCache.writeString(AnnApp.getAppContext(), "news.json", SharedInstanceHolder.getInstance().toJson(articleList));
            } else {
                // A null or empty article list and an unsuccessful HTTP response both end in
                // showError.
                view.showError();
            }
        } else {
            view.showError();
        }
    }

    public void refresh() {
        // Starts a new chain and adds it next to earlier ones. Nothing here cancels a fetch that
        // is still running.
        if (!disposables.isDisposed()) {
            fetchArticles();
        }
    }

    private static Article processArticle(Article article) {
        fixAuthor(article);
        formatPubDate(article);
        return article;
    }

    // Keeps only the name given in parentheses, if any.
    private static void fixAuthor(Article article) {
        String author = article.getAuthor();
        // For "desk (News Staff)", start is the index just after "(" and end is the index of ")",
        // leaving "News Staff". An author without both parentheses is left unchanged.
        if (author.contains("(") && author.contains(")")) {
            int start = author.indexOf("(") + "(".length();
            int end = author.indexOf(")");
            author = author.substring(start, end);
            article.setAuthor(author);
        }
    }

    private static void formatPubDate(Article article) {
        String date = article.getPubDate();
        // Locale.US makes English day and month names parse in any device locale. The zone after
        // the seconds, such as "GMT" or "+0000", is read, so the time is taken in the feed's zone.
        SimpleDateFormat incoming = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        try {
            Date pubDate = incoming.parse(date);
            // On success the display string becomes a span relative to now, such as "3 hours ago",
            // and the parsed Date goes to datePublished. On ParseException both fields stay as
            // they were and only a log entry is written.
            date = "" + DateUtils.getRelativeTimeSpanString(pubDate.getTime());
            article.setPubDate(date);
            article.setDatePublished(pubDate);
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
