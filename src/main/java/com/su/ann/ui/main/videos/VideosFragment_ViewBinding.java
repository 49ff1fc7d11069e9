/*
 * Adds the player view to the fragment bindings done by the base class: it binds the view by id on
 * creation and clears it on unbind, before the base class clears its own fields.
 */
package com.su.ann.ui.main.videos;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.brightcove.player.view.BrightcoveVideoView;
import com.su.ann.R;
import com.su.ann.ui.base.BaseFragment_ViewBinding;

@SuppressWarnings("ALL")
public class VideosFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideosFragment target;

  @UiThread
  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoView'", BrightcoveVideoView.class);
  }

  @Override
  public void unbind() {
    VideosFragment target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    super.unbind();
  }
}
