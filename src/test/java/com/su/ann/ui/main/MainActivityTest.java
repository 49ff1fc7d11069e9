/*
 * Drives MainActivity's bottom navigation through launch, tab taps and recreation. It checks that
 * the checked menu item, the fragment in R.id.content, the action bar title and the selected item
 * id stay in step. Fragment changes are committed asynchronously, so each tap is followed by
 * executePendingTransactions before the content is read.
 */
package com.su.ann.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.su.ann.AppTest;
import com.su.ann.R;
import com.su.ann.ui.main.more.MoreFragment;
import com.su.ann.ui.main.news.NewsFragment;
import com.su.ann.ui.main.photos.PhotosFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    /**
     * Reads whatever fragment currently occupies the R.id.content container.
     */
    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void startShowsNewsCheckedWithShiftModeOff() {
        MainActivity activity = launch().get();
        BottomNavigationView navigation = activity.navigation;

        assertTrue(navigation.getMenu().findItem(R.id.navigation_news).isChecked());
        assertEquals(R.id.navigation_news, navigation.getSelectedItemId());
        assertTrue(content(activity) instanceof NewsFragment);
        assertEquals("News", activity.getSupportActionBar().getTitle());
        // The menu has four items, and index 1 of the menu view is an unchecked tab on start,
        // which is why it is used to check label visibility.
        assertEquals(4, navigation.getMenu().size());
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        // Without shift mode every item shows its label, checked or not.
        BottomNavigationItemView videos = (BottomNavigationItemView) menuView.getChildAt(1);
        assertEquals(View.VISIBLE, videos.findViewById(android.support.design.R.id.smallLabel).getVisibility());
    }

    @Test
    public void tappingTabsSwitchesContentAndTitle() {
        MainActivity activity = launch().get();
        BottomNavigationView navigation = activity.navigation;
        Fragment news = content(activity);

        // Tapping the tab that is already selected must not replace the fragment: the identity
        // check on the next lines shows the same NewsFragment instance is kept.
        navigation.findViewById(R.id.navigation_news).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(content(activity) == news);

        navigation.findViewById(R.id.navigation_photos).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(content(activity) instanceof PhotosFragment);
        assertEquals("Photos", activity.getSupportActionBar().getTitle());
        assertEquals(R.id.navigation_photos, navigation.getSelectedItemId());
        // selectFragment returns false when asked for the item that is already selected, which is
        // how a repeated selection is turned down.
        assertFalse(activity.selectFragment(navigation.getMenu().findItem(R.id.navigation_photos)));
    }

    @Test
    public void recreationKeepsCheckedItem() {
        ActivityController<MainActivity> controller = launch();
        BottomNavigationView navigation = controller.get().navigation;
        // Only the tap happens before recreation; the restored activity must then bring back both
        // the checked item and the matching fragment and title.
        navigation.findViewById(R.id.navigation_more).performClick();

        controller.recreate();

        BottomNavigationView restored = controller.get().navigation;
        assertTrue(restored.getMenu().findItem(R.id.navigation_more).isChecked());
        // The restored fragment may still be pending after recreation, so transactions are flushed
        // before the content is read.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        assertTrue(content(controller.get()) instanceof MoreFragment);
        assertEquals("More", controller.get().getSupportActionBar().getTitle());
    }
}
