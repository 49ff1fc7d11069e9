/*
 * Checks the Photos tab and the photo detail screen against served JSON. The grid is filled, given
 * its span pattern and spacing, and cached; an empty answer leaves it empty and uncached. A tap
 * passes the Photo to PhotoDetailActivity, which loads the large image and shows an info dialog
 * with the description. Sharing saves the image to external storage once and reuses it on later
 * shares.
 */
package com.su.ann.ui.main.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.su.ann.AnnApp;
import com.su.ann.AppTest;
import com.su.ann.R;
import com.su.ann.model.Photo;
import com.su.ann.ui.base.InfoDialogFragment;
import com.su.ann.ui.main.MainActivity;
import com.su.ann.util.FileCache;
import com.su.ann.util.SharedInstanceHolder;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PhotosTest extends AppTest {

    /**
     * Builds one photo record: the q URL is the grid thumbnail, the h URL is the large image the
     * detail screen loads, and the description sits under _content.
     */
    private static String photo(String id) {
        return "{\"id\":\"" + id + "\",\"title\":\"t\",\"description\":{\"_content\":\"About " + id + "\"},"
                + "\"url_q\":\"https://images.test/q" + id + ".png\",\"url_h\":\"https://images.test/h" + id + ".png\","
                + "\"width_h\":1600,\"height_h\":1067}";
    }

    private static void servePhotos(String... ids) {
        StringBuilder photos = new StringBuilder();
        for (String id : ids) {
            // A comma is added before every photo except the first, giving a valid JSON array for
            // any number of ids, including none.
            photos.append(photos.length() == 0 ? "" : ",").append(photo(id));
        }
        serve(PHOTOS_PATH, "{\"photos\":{\"page\":1,\"photo\":[" + photos + "]},\"stat\":\"ok\"}");
    }

    /**
     * Serves only the large h image, then waits for the progress bar to be hidden, which marks the
     * end of the image load.
     */
    private static PhotoDetailActivity openDetail(String id) throws Exception {
        serveImage("/h" + id + ".png");
        PhotoDetailActivity activity = start(id);
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static PhotoDetailActivity start(String id) {
        // The Photo is parsed with the app's shared instance from the same JSON the server
        // returns, so the extra matches what the grid would pass.
        Photo photo = SharedInstanceHolder.getInstance().fromJson(photo(id), Photo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("PHOTO", photo);
        return Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
    }

    private static InfoDialogFragment info(PhotoDetailActivity activity) {
        // A one-slot array gives the lambda somewhere to store the dialog it finds; the last
        // matching fragment wins.
        InfoDialogFragment[] shown = new InfoDialogFragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof InfoDialogFragment) {
                    shown[0] = (InfoDialogFragment) fragment;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void photosFillTheSpannedGridAndAreCached() {
        servePhotos("1", "2", "3", "4", "5", "6", "7");
        MainActivity activity = launch().get();
        RecyclerView grid = openTab(activity, R.id.navigation_photos);
        waitFor(() -> grid.getAdapter().getItemCount() == 7);

        GridLayoutManager manager = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(3, manager.getSpanCount());
        // With 3 spans, these sizes fill rows of 1+1+1, 2+1, 3 and 1, so every full row adds up to
        // the span count.
        int[] spans = {1, 1, 1, 2, 1, 3, 1};
        for (int i = 0; i < spans.length; i++) {
            assertEquals(spans[i], manager.getSpanSizeLookup().getSpanSize(i));
        }
        int margin = grid.getResources().getDimensionPixelSize(R.dimen.grid_item_spacing);
        // The first cell's top decoration equals grid_item_spacing.
        assertEquals(margin, manager.getTopDecorationHeight(row(grid, 0)));
        assertTrue(FileCache.readString(AnnApp.getAppContext(), "photos.json").contains("https://images.test/h7.png"));

        PhotosFragment photos = (PhotosFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        photos.setRefreshing(true);
        photos.onRefresh();
        // One request came from opening the tab and one from the refresh, so the count of 2 shows
        // that refresh fetches again.
        waitFor(() -> hits(PHOTOS_PATH) == 2);
    }

    @Test
    public void emptyOrFailedAnswerLeavesGridEmpty() {
        serve(PHOTOS_PATH, "{\"photos\":{\"photo\":[]},\"stat\":\"ok\"}");
        MainActivity activity = launch().get();
        RecyclerView grid = openTab(activity, R.id.navigation_photos);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout);
        waitFor(() -> hits(PHOTOS_PATH) == 1 && !refresh.isRefreshing());
        assertEquals(0, grid.getAdapter().getItemCount());
        // An empty photo list writes no cache file, so reading it gives null.
        assertEquals(null, FileCache.readString(AnnApp.getAppContext(), "photos.json"));
    }

    @Test
    public void tappingThumbnailOpensDetailWithThePhoto() {
        servePhotos("8", "9");
        MainActivity activity = launch().get();
        RecyclerView grid = openTab(activity, R.id.navigation_photos);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // Row 1 is photo "9", and its description must travel with the intent.
        row(grid, 1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("About 9", ((Photo) intent.getSerializableExtra("PHOTO")).getDescription());
    }

    @Test
    public void detailLoadsImageAndShowsInfo() throws Exception {
        PhotoDetailActivity activity = openDetail("10");
        assertNotNull(activity.imageView.getDrawable());
        // The info dialog appears on its own once the image has loaded.
        Dialog dialog = info(activity).getDialog();
        assertEquals("About 10", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void detailWithoutPhotoFinishes() {
        // Without a PHOTO extra the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(PhotoDetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void infoItemShowsDescription() throws Exception {
        PhotoDetailActivity activity = openDetail("11");
        // The dialog shown after loading is dismissed and the removal flushed, so the dialog found
        // next must come from the menu item.
        info(activity).dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();

        shadowOf(activity).clickMenuItem(R.id.action_info);

        DialogFragment dialog = info(activity);
        assertEquals("Info", dialog.getArguments().getString("title"));
        assertEquals("About 11", ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void shareSavesImageOnceAndOpensChooser() throws Exception {
        // A receiver for image/jpeg sends is registered so that the share chooser has a target.
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "org.receiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), receiver);
        PhotoDetailActivity activity = openDetail("12");

        shadowOf(activity).clickMenuItem(R.id.action_share);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Fetching image...", shadowOf(loading).getMessage().toString());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(loading.isShowing());

        // The started activity is a chooser; the actual send intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("About 12", send.getStringExtra(Intent.EXTRA_TEXT));
        File saved = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertTrue(saved.length() > 0);

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent again = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), again.getParcelableExtra(Intent.EXTRA_STREAM));
        // Two downloads are expected, one to display the image and one for the first share; the
        // second share reuses the saved file.
        assertEquals(2, hits("/h12.png"));
    }

    @Test
    public void failedDownloadShowsError() throws Exception {
        // No image is served for /h13.png, so the share download fails.
        PhotoDetailActivity activity = start("13");

        shadowOf(activity).clickMenuItem(R.id.action_share);
        waitFor(() -> "Error fetching image".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed download starts no activity, and the loading dialog is dismissed after the
        // error toast.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
