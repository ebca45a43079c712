/*
 * Binds the same five view ids for a TredingFragment, casting each to its expected type and
 * storing it in the fragment's field; unbind later sets those fields to null. The constructor does
 * all the lookups, and calling unbind a second time throws IllegalStateException.
 */
package com.velroren.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TredingFragment_ViewBinding implements Unbinder {
  private TredingFragment target;

  public TredingFragment_ViewBinding(TredingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view has a
    // different class; the quoted field text appears only in that message.
    target.rvTrendingPost = Utils.findRequiredViewAsType(source, R.id.rv_trending_post, "field 'rvTrendingPost'", RecyclerView.class);
    target.swipeTrendingPost = Utils.findRequiredViewAsType(source, R.id.swipe_trending_post, "field 'swipeTrendingPost'", SwipyRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TredingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrendingPost = null;
    target.swipeTrendingPost = null;
    target.progress = null;
    target.frameTopNews = null;
    target.linerTopNews = null;
  }
}
