/*
 * Feeds a RecyclerView with cached video rows: each row shows a name, a duration and a thumbnail
 * loaded through Glide, and tapping a row reports the video's id to the VideoClickListener.
 * setVideos replaces the whole list and redraws every row. Item ids are derived from each video
 * id, so rows keep stable ids across updates.
 */
package com.su.ann.ui.main.videos;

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
import com.su.ann.model.VideoCache;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    private final RequestManager requestManager;
    private final VideoClickListener clickListener;
    private List<VideoCache> videos;

    VideoListAdapter(RequestManager requestManager, VideoClickListener videoClickListener) {
        this.videos = new ArrayList<>();
        this.requestManager = requestManager;
        this.clickListener = videoClickListener;

        // Stable ids let RecyclerView match rows across notifyDataSetChanged, which requires
        // getItemId to return the same value for the same video.
        setHasStableIds(true);
    }

    void setVideos(List<VideoCache> videos) {
        // The caller's list is stored by reference, not copied.
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoCache video = videos.get(position);

        holder.name.setText(video.getName());
        holder.duration.setText(video.getDuration());

        // The dark primary color shows while the image loads and if loading fails, and the image
        // is cached on disk under Glide's ALL strategy.
        requestManager.load(video.getThumbnail())
                .placeholder(R.color.colorPrimaryDark)
                .error(R.color.colorPrimaryDark)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        // A new listener is set on each bind, which replaces the listener for the holder's
        // previous video when a row is recycled.
        holder.itemView.setOnClickListener(VideoClickHandler.create(this, video));
    }

    void onItemClick(VideoCache video, View view) {
        clickListener.onVideoClick(video.getId());
    }

    @Override
    public long getItemId(int position) {
        // The id string's int hashCode, widened to long, is returned, so the same id always yields
        // the same item id.
        return videos.get(position).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    interface VideoClickListener {
        void onVideoClick(String videoId);
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_image)
        ImageView image;

        @BindView(R.id.video_name)
        TextView name;

        @BindView(R.id.video_duration)
        TextView duration;

        VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
