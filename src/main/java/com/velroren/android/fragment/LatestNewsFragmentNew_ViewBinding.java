/*
 * Connects LatestNewsFragmentNew's five view fields to views found by id in the inflated layout,
 * and clears them again on unbind. ButterKnife.bind in the fragment's onCreateView creates this
 * binding, which is why the fragment's views stay null until then.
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

public class LatestNewsFragmentNew_ViewBinding implements Unbinder {
  private LatestNewsFragmentNew target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view is of another class,
   * so the layout must contain all five views.
   */
  public LatestNewsFragmentNew_ViewBinding(LatestNewsFragmentNew target, View source) {
    this.target = target;

    target.rvLatestNewsPost = Utils.findRequiredViewAsType(source, R.id.rv_video_post, "field 'rvLatestNewsPost'", RecyclerView.class);
    target.swipeLatestNews = Utils.findRequiredViewAsType(source, R.id.swipe_latest_news, "field 'swipeLatestNews'", SwipyRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LatestNewsFragmentNew target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields go back to null, so the fragment's null checks in setLoadingState treat the views
    // as gone.
    target.rvLatestNewsPost = null;
    target.swipeLatestNews = null;
    target.progress = null;
    target.frameTopNews = null;
    target.linerTopNews = null;
  }
}
