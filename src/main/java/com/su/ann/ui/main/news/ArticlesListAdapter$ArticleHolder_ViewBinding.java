/*
 * Connects an ArticleHolder's widget fields to the views in its row layout, and later disconnects
 * them. The constructor looks up each of the five ids in the row view and stores the typed widget
 * in the matching holder field. ButterKnife.bind in ArticleHolder finds this class from the
 * holder's class name. unbind later sets those same fields back to null.
 */
package com.su.ann.ui.main.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.su.ann.R;

public class ArticlesListAdapter$ArticleHolder_ViewBinding implements Unbinder {
  private ArticlesListAdapter.ArticleHolder holder;

  @UiThread
  public ArticlesListAdapter$ArticleHolder_ViewBinding(ArticlesListAdapter.ArticleHolder holder, View view) {
    this.holder = holder;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the
    // widget has a different type, so the row layout must contain all five ids.
    holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    holder.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
    holder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    holder.author = Utils.findRequiredViewAsType(view, R.id.author, "field 'author'", TextView.class);
    holder.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlesListAdapter.ArticleHolder holder = this.holder;
    // A second unbind finds the holder already null and throws, so each binding can be cleared
    // only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.description = null;
    holder.icon = null;
    holder.author = null;
    holder.date = null;
  }
}
