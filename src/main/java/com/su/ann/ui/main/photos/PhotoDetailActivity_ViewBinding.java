/*
 * Binds the detail screen's ImageView and ProgressBar into the activity on top of the base
 * activity binding, and clears them on unbind.
 */
package com.su.ann.ui.main.photos;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.su.ann.R;
import com.su.ann.ui.base.BaseActivity_ViewBinding;

public class PhotoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoDetailActivity target;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
    // The base binding runs first with the same target and root view.
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // Calling unbind twice throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;

    super.unbind();
  }
}
