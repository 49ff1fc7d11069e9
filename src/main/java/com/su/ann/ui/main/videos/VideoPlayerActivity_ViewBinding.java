/*
 * Binds the player activity's video view and progress bar by id after the base class has bound its
 * own views. On unbind it clears these fields before the base class clears its own.
 */
package com.su.ann.ui.main.videos;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.brightcove.player.view.BrightcoveVideoView;
import com.su.ann.R;
import com.su.ann.ui.base.BaseActivity_ViewBinding;

@SuppressWarnings("ALL")
public class VideoPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoView'", BrightcoveVideoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.progressBar = null;

    // The base class's unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
