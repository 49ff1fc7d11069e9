/*
 * Checks the More tab: it lists four entries, hands each entry's URL to the installed browser for
 * preloading, and opens the tapped entry's URL with ACTION_VIEW. A pull-to-refresh only has to
 * clear the spinner.
 */
package com.su.ann.ui.main.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.su.ann.AppTest;
import com.su.ann.R;
import com.su.ann.ui.main.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MoreTest extends AppTest {

    @Test
    public void listsFourEntriesPreloadsTheirUrlsAndOpensOne() {
        // installBrowser returns the list that preload requests are recorded into; preloading is
        // asynchronous, so the test waits until all four URLs have arrived.
        List<String> preloaded = installBrowser();
        MainActivity activity = launch().get();
        RecyclerView list = openTab(activity, R.id.navigation_more);
        waitFor(() -> preloaded.size() == 4);

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Newsroom Glossary", ((TextView) row(list, 2).findViewById(R.id.list_title)).getText().toString());
        // The expected order matches the row order: row 2 is the glossary entry, whose URL is the
        // third in the list.
        assertEquals(Arrays.asList("https://news.example/en/app/about/", "https://news.example/en/app/styleguide/",
                "https://news.example/en/app/glossary/", "http://www.studio.example/"), preloaded);
        // Clearing earlier started activities makes the next read return the intent fired by the
        // row click.
        shadowOf(activity).clearNextStartedActivities();

        row(list, 2).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://news.example/en/app/glossary/", intent.getDataString());

        MoreFragment more = (MoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        more.setRefreshing(true);
        more.onRefresh();
        // onRefresh must turn the spinner off even though the list has nothing to fetch.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
    }
}
