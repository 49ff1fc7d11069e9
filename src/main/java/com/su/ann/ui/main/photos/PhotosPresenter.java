/*
 * Loads the photo list for the grid: the cached copy in photos.json is shown first, then the
 * remote list is requested and, if it has photos, shown and written back to that cache.
 * fetchPhotos chains loadCachedPhotos, requestPhotos through RequestPhotosFunction, then
 * onFetchStart and onResponse through small consumer classes; errors are only logged.
 * Subscriptions are kept in a CompositeDisposable.
 */
package com.su.ann.ui.main.photos;

import com.google.gson.reflect.TypeToken;
import com.su.ann.AnnApp;
import com.su.ann.model.Photo;
import com.su.ann.model.response.PhotosResponse;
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
import java.util.ArrayList;
import java.util.List;

public class PhotosPresenter {

    static final String TAG = PhotosPresenter.class.getName();

    private final PhotosContract.PhotosView view;
    private final NewsApi api = ApiClient.create(NewsApi.class);

    private CompositeDisposable disposables = new CompositeDisposable();


    PhotosPresenter(PhotosContract.PhotosView view) {
        this.view = view;
    }

    public void start() {
        // The list must be set up before fetchPhotos so that showPhotos finds an adapter.
        view.setupList();
        fetchPhotos();
    }

    public void resume() {

    }

    public void pause() {

    }

    private Flowable<List<Photo>> loadCachedPhotos() {
        String json;
        Flowable<List<Photo>> photosFlowable;

        // The cache read and JSON parse happen here on the calling thread, before any scheduler in
        // fetchPhotos applies, since Flowable.just takes an already built value.
        json = FileCache.readString(AnnApp.getAppContext(), "photos.json");
        if (json == null || json.isEmpty()) {
            // A missing or empty cache becomes an empty list, so the chain still emits once and
            // the network request still goes out.
            photosFlowable = Flowable.just(new ArrayList<Photo>());
        }
        else {
            Type type = new TypeToken<List<Photo>>() {}.getType();
            List<Photo> photos;
            photos = SharedInstanceHolder.getInstance().fromJson(json, type);
            photosFlowable = Flowable.just(photos);
        }

        return photosFlowable;
    }

    private void fetchPhotos() {
        final Disposable subscription;

        subscription = loadCachedPhotos()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(RequestPhotosFunction.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingStartConsumer.create(this))
                .doOnTerminate(HideLoadingAction.create(view))
                .subscribe(PhotosResponseConsumer.create(this), LogErrorConsumer.create());

        disposables.add(subscription);
    }

    Publisher requestPhotos(List photos) throws Exception {
        // With an empty cache nothing is shown yet and the progress bar stays.
        if (!photos.isEmpty()) {
            //noinspection unchecked
            view.showPhotos(photos);
            view.hideProgressBar();
        }

        String url = "https://api.flickr.com/services/rest/"
                + "?method=flickr.people.getPublicPhotos"
                + "&api_key=YOUR_FLICKR_API_KEY"
                + "&user_id=00000000@N00"
                + "&extras=description,url_q,url_h"
                + "&format=json&nojsoncallback=1";
        return api.getPhotos(url);
    }

    void onFetchStart(Subscription subscription) throws Exception {
        view.setRefreshing(true);
    }

    void onResponse(Response response) throws Exception {
        if (response.isSuccessful()) {
            List<Photo> photos;
            photos = ((PhotosResponse) response.body()).getPhotos();
            // A successful response without photos shows the empty state and leaves the cache
            // untouched, so the earlier cached list survives.
            if (photos == null || photos.isEmpty()) {
                view.showEmpty();
            }
            else {
                view.showPhotos(photos);
                // The fresh list is serialized and stored so the next start shows it before the
                // network replies.
                FileCache.writeString(AnnApp.getAppContext(),
                        "photos.json",
                        SharedInstanceHolder.getInstance().toJson(photos));
            }
        }
        else {
            view.showEmpty();
        }
    }

    public void refresh() {
        if (!disposables.isDisposed()) {
            fetchPhotos();
        }
    }
}
