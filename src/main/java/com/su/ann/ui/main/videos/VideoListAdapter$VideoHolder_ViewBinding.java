/*
 * Binds a VideoHolder's image, name and duration fields to the views with matching ids inside the
 * row view, and sets them back to null on unbind.
 */
package com.su.ann.ui.main.videos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.su.ann.R;

@SuppressWarnings("ALL")
public class VideoListAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoHolder target;

  @UiThread
  public VideoListAdapter$VideoHolder_ViewBinding(VideoListAdapter.VideoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'name'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.VideoHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.duration = null;
  }
}
