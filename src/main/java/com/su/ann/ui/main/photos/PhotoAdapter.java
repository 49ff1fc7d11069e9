/*
 * Feeds a RecyclerView grid of photo thumbnails and opens the detail screen on a tap. setPhotos
 * swaps in the list that getItemCount, onBindViewHolder and getItemId all index. Each holder made
 * in onCreateViewHolder gets a PhotoClickListener that calls back into onPhotoClick with that
 * holder. On Lollipop and later the tap starts the detail activity with a shared-element
 * transition from the tapped thumbnail.
 */
package com.su.ann.ui.main.photos;

import android.app.Activity;
import android.app.ActivityOptions;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.su.ann.R;
import com.su.ann.model.Photo;
import com.su.ann.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

class PhotoAdapter
        extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * Width then height in pixels that every thumbnail is resized to before display.
     */
    private static final int[] thumbSizes = {480, 400};

    private final Activity activity;
    private LayoutInflater inflater;
    private List<Photo> photos = new ArrayList<>();


    PhotoAdapter(Activity activity) {
        this.activity = activity;
        // Stable ids come from getItemId, which hashes the photo at the position.
        setHasStableIds(true);
    }

    void setPhotos(List<Photo> photos) {
        // The list is held as given rather than copied, and the whole grid is redrawn.
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            // Created on the first holder and reused for all later ones.
            inflater = LayoutInflater.from(activity);
        }

        PhotoViewHolder holder;
        holder = new PhotoViewHolder(inflater.inflate(R.layout.photo_item,
                parent,
                false));

        holder.itemView.setOnClickListener(PhotoClickListener.create(this, holder));
        return holder;
    }

    void onPhotoClick(PhotoViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // A holder whose item is being updated has no position, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Photo photo = photos.get(position);
        if (VersionUtils.isLollipopOrLater()) {
            // Pairs the tapped thumbnail with the transition name, which the scene transition uses
            // to match it to a view on the next screen.
            Pair<View, String> pair = new Pair<>(holder.photo,
                    activity.getString(R.string.transition_photo));
            ActivityOptions options;
            options = ActivityOptions.makeSceneTransitionAnimation(activity, pair);
            PhotoDetailActivity.start(activity, photo, options.toBundle());
        }
        else {
            PhotoDetailActivity.start(activity, photo);
        }
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        final Photo photo = photos.get(position);
        // Each thumbnail shows a placeholder color until ready and is cached on disk in both
        // original and resized forms.
        Glide.with(activity).load(photo.getThumbnail())
                .placeholder(R.color.placeholder)
                .override(thumbSizes[0], thumbSizes[1])
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.photo);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public long getItemId(int position) {
        return photos.get(position).hashCode();
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo) ImageView photo;


        PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
