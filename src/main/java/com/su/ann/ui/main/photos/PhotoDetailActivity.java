/*
 * Shows one photo full size, passed in as the "PHOTO" extra, and lets the user share it or read
 * its description. initViews loads the image with Glide and opens the info dialog once it is
 * ready. The share item downloads the image through ImageStore on an IO thread, saves it to the
 * gallery and opens a share chooser; the result is kept in shareFile so later shares skip the
 * download. Download subscriptions are held in a CompositeDisposable disposed in onDestroy.
 */
package com.su.ann.ui.main.photos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.su.ann.R;
import com.su.ann.model.Photo;
import com.su.ann.storage.ImageStore;
import com.su.ann.ui.base.BaseActivity;
import com.su.ann.ui.base.InfoDialogFragment;
import com.su.ann.ui.custom.ProgressImageTarget;
import com.su.ann.util.DrawableUtils;
import com.su.ann.util.VersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import java.io.File;

public class PhotoDetailActivity extends BaseActivity {

    @BindView(R.id.photo) ImageView imageView;
    @BindView(R.id.progress) ProgressBar progressBar;

    /**
     * Null until the first download succeeds; afterwards the gallery file that later share taps
     * send directly.
     */
    private File shareFile;
    private Photo photo;

    /**
     * Holds the download subscription added in downloadImage, disposed when the screen is
     * destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    public static void start(Activity activity, Photo photo, Bundle options) {
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // Read back in initViews under the same key.
        intent.putExtra("PHOTO", photo);
        activity.startActivity(intent, options);
    }

    public static void start(Activity activity, Photo photo) {
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("PHOTO", photo);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected boolean isHomeUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items report true; any other item goes to the base class.
        boolean consumed = true;

        switch (item.getItemId()) {
            case R.id.action_share:
                // A file saved by an earlier download is shared again without fetching.
                if (shareFile != null) {
                    share(shareFile);
                }
                else {
                    downloadImage();
                }
                break;
            case R.id.action_info:
                showInfo();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    private void showInfo() {
        InfoDialogFragment dialog;
        dialog = InfoDialogFragment.newInstance("Info", photo.getDescription());
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    private void share(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // The image is attached as a file URI and the description rides along as text.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.putExtra(Intent.EXTRA_TEXT, photo.getDescription());

        // The chooser opens only if some installed app can handle the send intent; otherwise the
        // tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "Share with:"));
        }
    }

    private void downloadImage() {
        final Disposable subscription;
        // Loading runs on the IO scheduler and results arrive on the main thread, since the
        // callbacks show toasts and start activities.
        subscription = ImageStore
                .loadImage(this, photo.getUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowLoadingConsumer.create(this))
                .doOnTerminate(HideProgressAction.create(this))
                .subscribe(ImageFetchedConsumer.create(this), FetchErrorConsumer.create(this));

        // Tracked so onDestroy can cancel a download still running when the screen closes.
        disposables.add(subscription);
    }

    @Override
    public void initViews() {
        // Without the extra there is no photo, so the screen closes before any setup reads it.
        if (!getIntent().hasExtra("PHOTO")) {
            finish();
            return;
        }

        Drawable drawable = toolbar.getNavigationIcon();
        DrawableUtils.tint(drawable, ContextCompat.getColor(this, R.color.white));

        photo = (Photo) getIntent().getSerializableExtra("PHOTO");
        if (VersionUtils.isLollipopOrLater()) {
            // These flags make the status and navigation bars translucent so the photo can draw
            // behind them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The full image is requested at the photo's own width and height, with the placeholder
        // color shown while loading and on failure.
        Glide.with(this).load(photo.getUrl())
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .override(photo.getWidth(), photo.getHeight())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                     Target<GlideDrawable> target,
                                     boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, which then shows the
                        // error color.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                     Target<GlideDrawable> target,
                                     boolean isFromMemoryCache,
                                     boolean isFirstResource) {
                        // The info dialog is skipped when the activity is finishing or destroyed,
                        // so it never opens on a closing screen.
                        if (!isFinishing() && !isDestroyed()) {
                            PhotoDetailActivity.this.showInfo();
                        }
                        // Returning false lets Glide still deliver the image to the target.
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ProgressImageTarget(imageView, progressBar));
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps pending download callbacks from reaching a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    void onFetchStart(Subscription subscription) throws Exception {
        showLoading("Fetching image...");
    }

    void onImageFetched(File file) throws Exception {
        // A null file is treated as a failed fetch and reported with a toast.
        if (file == null) {
            Toast.makeText(this, "Error fetching image", Toast.LENGTH_LONG).show();
            return;
        }

        // The gallery file returned by ImageStore is cached so later share taps reuse it.
        shareFile = ImageStore.saveToGallery(this, file, "Img");
        share(shareFile);
    }

    void onFetchError(Throwable throwable) throws Exception {
        Log.e(getClass().getName(), throwable.getMessage(), throwable);
        Toast.makeText(this, "Error fetching image", Toast.LENGTH_LONG).show();
    }

}
