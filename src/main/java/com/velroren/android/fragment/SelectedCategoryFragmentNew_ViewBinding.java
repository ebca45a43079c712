/*
 * Fills the six view fields of SelectedCategoryFragmentNew from an inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type, and
 * unbind() nulls the fields and its own target reference.
 */
package com.velroren.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Holds the fragment whose view fields were filled from source, until unbind() clears them.
 */
public class SelectedCategoryFragmentNew_ViewBinding implements Unbinder {
  private SelectedCategoryFragmentNew target;

  public SelectedCategoryFragmentNew_ViewBinding(SelectedCategoryFragmentNew target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.rvCategoryNewsPost = Utils.findRequiredViewAsType(source, R.id.rv_category_news_post, "field 'rvCategoryNewsPost'", RecyclerView.class);
    target.swipeCategoryNews = Utils.findRequiredViewAsType(source, R.id.swipe_category_news, "field 'swipeCategoryNews'", SwipyRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
    target.tvNoPost = Utils.findRequiredViewAsType(source, R.id.tv_no_post, "field 'tvNoPost'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedCategoryFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind() fails at the check above instead
    // of repeating the work.
    this.target = null;

    target.rvCategoryNewsPost = null;
    target.swipeCategoryNews = null;
    target.progress = null;
    target.frameTopNews = null;
    target.linerTopNews = null;
    target.tvNoPost = null;
  }
}
