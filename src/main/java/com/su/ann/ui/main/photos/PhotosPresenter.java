package com.su.ann.ui.main.photos;

import com.su.ann.AnnApp;
import com.su.ann.model.Photo;
import com.su.ann.model.response.PhotosResponse;
import com.su.ann.network.ApiClient;
import com.su.ann.network.NewsApi;
import com.su.ann.util.FileCache;
import com.su.ann.util.SharedInstanceHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cached photo list first, then requests fresh photos and caches the new list.
 */
public class PhotosPresenter {

    static final String TAG = PhotosPresenter.class.getName();

    private final PhotosContract.PhotosView view;
    private final NewsApi api = ApiClient.create(NewsApi.class);

    private a.a.b.a_2 disposables = new a.a.b.a_2();


    PhotosPresenter(PhotosContract.PhotosView view) {
        this.view = view;
    }

    /**
     * setupList must run before fetchPhotos so the adapter exists when cached photos arrive.
     */
    public void start() {
        view.setupList();
        fetchPhotos();
    }

    public void resume() {

    }

    public void pause() {

    }

    private a.a.d_2<List<Photo>> loadCachedPhotos() {
        String json;
        a.a.d_2<List<Photo>> single;

        // A missing or empty cache file gives an empty list, so the chain still goes on to the
        // network request.
        json = FileCache.readString(AnnApp.getAppContext(), "photos.json");
        if (json == null || json.isEmpty()) {
            single = a.a.d_2.b(new ArrayList<Photo>());
        }
        else {
            Type type = new com.a.b.c.a_2<List<Photo>>() {}.b();
            List<Photo> objects;
            // Parses the cached JSON as a List<Photo> using the type captured above.
            objects = SharedInstanceHolder.getInstance().a(json, type);
            single = a.a.d_2.b(objects);
        }

        return single;
    }

    private void fetchPhotos() {
        final a.a.b.b_2 subscription;

        subscription = loadCachedPhotos()
                .a(RequestPhotosFunction.create(this))
                .b(a.a.g.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(LoadingStartConsumer.create(this))
                .a(HideLoadingAction.create(view))
                .a(PhotosResponseConsumer.create(this), LogErrorConsumer.create());

        disposables.a(subscription);
    }

    /**
     * Cached photos, if any, are shown before the request so the grid fills during the network
     * call. An empty cache leaves the progress bar visible.
     */
    org.a.a_2 requestPhotos(List photos) throws Exception {
        if (!photos.isEmpty()) {
            //noinspection unchecked
            view.showPhotos(photos);
            view.hideProgressBar();
        }

        // Asks for plain JSON with no callback wrapper, and for the description and two image URL
        // extras with each photo.
        String url = "https://api.flickr.com/services/rest/"
                + "?method=flickr.people.getPublicPhotos"
                + "&api_key=YOUR_FLICKR_API_KEY"
                + "&user_id=00000000@N00"
                + "&extras=description,url_q,url_h"
                + "&format=json&nojsoncallback=1";
        return api.getPhotos(url);
    }

    void onFetchStart(org.a.c_2 subscription) throws Exception {
        view.setRefreshing(true);
    }

    void onResponse(d.m response) throws Exception {
        // Only a response with at least one photo replaces the cache. An empty or failed response
        // shows the empty state and leaves the earlier cache in place.
        if (response.c()) {
            List<Photo> photos;
            photos = ((PhotosResponse) response.d()).getPhotos();
            if (photos == null || photos.isEmpty()) {
                view.showEmpty();
            }
            else {
                view.showPhotos(photos);
                FileCache.writeString(AnnApp.getAppContext(),
                        "photos.json",
                        SharedInstanceHolder.getInstance().a(photos));
            }
        }
        else {
            view.showEmpty();
        }
    }

    public void refresh() {
        if (!disposables.b()) {
            fetchPhotos();
        }
    }
}
