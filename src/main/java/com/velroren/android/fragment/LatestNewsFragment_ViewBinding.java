/*
 * Connects LatestNewsFragment's five view fields to views found by id in its inflated layout, and
 * sets them back to null on unbind. It uses the same ids and view types as the binding for
 * LatestNewsFragmentNew.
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

public class LatestNewsFragment_ViewBinding implements Unbinder {
  private LatestNewsFragment target;

  /**
   * Each lookup throws when its id is absent from source or the view found is not of the stated
   * class.
   */
  public LatestNewsFragment_ViewBinding(LatestNewsFragment target, View source) {
    this.target = target;

    target.rvLatestNewsPost = Utils.findRequiredViewAsType(source, R.id.rv_video_post, "field 'rvLatestNewsPost'", RecyclerView.class);
    target.swipeLatestNews = Utils.findRequiredViewAsType(source, R.id.swipe_latest_news, "field 'swipeLatestNews'", SwipyRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LatestNewsFragment target = this.target;
    // A binding can be cleared only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.rvLatestNewsPost = null;
    target.swipeLatestNews = null;
    target.progress = null;
    target.frameTopNews = null;
    target.linerTopNews = null;
  }
}
