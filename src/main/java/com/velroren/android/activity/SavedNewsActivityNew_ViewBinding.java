/*
 * Connects the empty-state text and the bookmark list to their layout views. Either id missing, or
 * of the wrong class, fails with an exception. unbind sets both fields and its own target
 * reference to null.
 */
package com.velroren.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class SavedNewsActivityNew_ViewBinding implements Unbinder {
  private SavedNewsActivityNew target;

  public SavedNewsActivityNew_ViewBinding(SavedNewsActivityNew target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SavedNewsActivityNew_ViewBinding(SavedNewsActivityNew target, View source) {
    this.target = target;

    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.rvBookmarkNews = Utils.findRequiredViewAsType(source, R.id.rv_bookmark_news, "field 'rvBookmarkNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SavedNewsActivityNew target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBlank = null;
    target.rvBookmarkNews = null;
  }
}
