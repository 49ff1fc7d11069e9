/*
 * Checks the News tab end to end against a served RSS feed. The cached article list from FileCache
 * is shown first, and a pull-to-refresh then replaces it with parsed feed items and writes them
 * back to the cache. It also checks the display rules for author and date, that cached articles
 * reach the view on the main thread, that search filters rows, and that a tapped row opens in a
 * custom tab. The clock and the default time zone are fixed so that relative dates are
 * predictable.
 */
package com.su.ann.ui.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.su.ann.AnnApp;
import com.su.ann.AppTest;
import com.su.ann.R;
import com.su.ann.ui.main.MainActivity;
import com.su.ann.util.FileCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;

public class NewsTest extends AppTest {
    /**
     * Captured once when the class loads, so restoreZone can undo the zone change made inside a
     * test.
     */
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();
    /**
     * Cached articles are stored as a JSON array of already-parsed items. This one holds a single
     * row whose date is already relative text.
     */
    private static final String CACHED = "[{\"title\":\"Cached story\",\"link\":\"https://news.adventist.org/en/cached\","
            + "\"description\":\"Old\",\"author\":\"Desk\",\"pubDate\":\"1 day ago\","
            + "\"enclosure\":{\"url\":\"https://images.test/cached.png\"}}]";

    @After
    public void restoreZone() {
        TimeZone.setDefault(DEVICE_ZONE);
    }

    /**
     * The image name doubles as the link suffix and the guid, so each item's link, guid and
     * enclosure URL are derived from that single key.
     */
    private static String item(String title, String description, String author, String date, String image) {
        return "<item><title>" + title + "</title><link>https://news.adventist.org/en/" + image + "</link>"
                + "<guid isPermaLink=\"false\">" + image + "</guid><category>World</category>"
                + "<description>" + description + "</description><author>" + author + "</author>"
                + "<pubDate>" + date + "</pubDate>"
                + "<enclosure url=\"https://images.test/" + image + ".png\" type=\"image/png\" length=\"1\"/></item>";
    }

    private static void serveFeed() throws Exception {
        // The clock is pinned so relative dates are stable. Two hours earlier is 1_800_000_000_000
        // - 7_200_000 = 1_799_992_800_000 ms, which is formatted as a GMT date for the first item.
        long now = 1_800_000_000_000L;
        SystemClock.setCurrentTimeMillis(now);
        SimpleDateFormat gmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        String twoHoursAgo = gmt.format(new Date(now - 2 * 3600_000L));
        serve(FEED_PATH, "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:atom=\"http://www.w3.org/2005/Atom\">"
                + "<channel><title>News</title><link>https://news.adventist.org</link>"
                + "<atom:link href=\"https://news.adventist.org/rss\" rel=\"self\"/>"
                + item("School opens", "Classes begin", "a@b (Staff Writer)", twoHoursAgo, "school")
                + item("Flood relief", "Volunteers help", "Desk", "yesterday", "flood")
                + "</channel></rss>");
        // Both enclosure images are served so that image loading for the rows can complete.
        serveImage("/school.png");
        serveImage("/flood.png");
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    @Test
    public void cachedListFirstThenFeedOnPull() throws Exception {
        FileCache.writeString(AnnApp.getAppContext(), "news.json", CACHED);
        MainActivity activity = launch().get();
        RecyclerView list = list(activity);
        // The cached row appears while the first feed request is made. Nothing has been served
        // yet, so that request does not replace the cache.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && hits(FEED_PATH) == 1);
        assertEquals("Cached story", text(list, 0, R.id.title));

        // The feed's GMT dates read the same in a device zone nine hours ahead.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        serveFeed();
        NewsFragment fragment = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The spinner is set first so that onRefresh runs as if the user had pulled the list.
        fragment.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("School opens", text(list, 0, R.id.title));
        assertEquals("Classes begin", text(list, 0, R.id.description));
        assertEquals("Staff Writer", text(list, 0, R.id.author));
        assertEquals("2 hours ago", text(list, 0, R.id.date));
        // No parentheses keep the author; an unparseable date stays as it came.
        assertEquals("Desk", text(list, 1, R.id.author));
        assertEquals("yesterday", text(list, 1, R.id.date));
        // The cache is rewritten with the parsed form, so the extracted author name rather than
        // the raw field is stored.
        assertTrue(FileCache.readString(AnnApp.getAppContext(), "news.json").contains("Staff Writer"));
        // Waits until the served image for the first row has been loaded into its icon.
        waitFor(() -> ((ImageView) row(list, 0).findViewById(R.id.icon)).getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void cachedArticlesAreShownOnTheMainThread() {
        FileCache.writeString(AnnApp.getAppContext(), "news.json", CACHED);
        // recordThreads fills this map with the thread each view method ran on, keyed by method
        // name; a concurrent map is used because the calls can come from worker threads.
        Map<String, Thread> threads = new ConcurrentHashMap<>();
        new NewsPresenter(recordThreads(NewsContract.NewsView.class, threads)).start();
        waitFor(() -> threads.containsKey("showArticles"));
        assertEquals(Looper.getMainLooper().getThread(), threads.get("showArticles"));
    }

    @Test
    public void searchFiltersRowsAndEmptyQueryRestores() throws Exception {
        serveFeed();
        MainActivity activity = launch().get();
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();

        // Matching ignores case, and the following queries show that description text and the
        // displayed author also match, not just the title.
        search.setQuery("FLOOD", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Flood relief", text(list, 0, R.id.title));
        search.setQuery("begin", false);
        assertEquals("School opens", text(list, 0, R.id.title));
        search.setQuery("staff writer", false);
        assertEquals("School opens", text(list, 0, R.id.title));
        // An empty query brings back every row.
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingRowOpensItsLinkInCustomTabAndShownLinksArePreloaded() throws Exception {
        List<String> preloaded = installBrowser();
        serveFeed();
        MainActivity activity = launch().get();
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        row(list, 1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://news.adventist.org/en/flood", intent.getDataString());
        // The session extra marks the intent as a custom tab launch rather than a plain browser
        // view.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        // Both shown rows' links were handed to the browser for preloading before any tap.
        assertTrue(preloaded.contains("https://news.adventist.org/en/school"));
        assertTrue(preloaded.contains("https://news.adventist.org/en/flood"));
    }
}
