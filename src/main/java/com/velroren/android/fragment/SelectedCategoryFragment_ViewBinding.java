/*
 * Binds the same six ids, with the same view types, to the fields of SelectedCategoryFragment, and
 * clears them again in unbind(). Each lookup in the constructor throws when its view is absent or
 * of another type, so the layout bound here must contain all six.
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

public class SelectedCategoryFragment_ViewBinding implements Unbinder {
  private SelectedCategoryFragment target;

  public SelectedCategoryFragment_ViewBinding(SelectedCategoryFragment target, View source) {
    this.target = target;

    target.rvCategoryNewsPost = Utils.findRequiredViewAsType(source, R.id.rv_category_news_post, "field 'rvCategoryNewsPost'", RecyclerView.class);
    target.swipeCategoryNews = Utils.findRequiredViewAsType(source, R.id.swipe_category_news, "field 'swipeCategoryNews'", SwipyRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
    target.tvNoPost = Utils.findRequiredViewAsType(source, R.id.tv_no_post, "field 'tvNoPost'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedCategoryFragment target = this.target;
    // Calling unbind() a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields stay null until it is bound again.
    target.rvCategoryNewsPost = null;
    target.swipeCategoryNews = null;
    target.progress = null;
    target.frameTopNews = null;
    target.linerTopNews = null;
    target.tvNoPost = null;
  }
}
