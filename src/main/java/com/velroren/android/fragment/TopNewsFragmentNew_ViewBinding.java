/*
 * Looks up five views of a TopNewsFragmentNew inside the given root view and stores each one, cast
 * to its expected type, in the matching fragment field; unbind later sets those same fields back
 * to null. All binding happens in the constructor, and unbind may run only once for each binding.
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

public class TopNewsFragmentNew_ViewBinding implements Unbinder {
  private TopNewsFragmentNew target;

  public TopNewsFragmentNew_ViewBinding(TopNewsFragmentNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view has
    // another type; the quoted field text only goes into that message.
    target.rvTopNewsList = Utils.findRequiredViewAsType(source, R.id.rv_top_news_list, "field 'rvTopNewsList'", RecyclerView.class);
    target.flProcessing = Utils.findRequiredViewAsType(source, R.id.fl_processing, "field 'flProcessing'", FrameLayout.class);
    target.swipeVideoPost = Utils.findRequiredViewAsType(source, R.id.swipe_video_post, "field 'swipeVideoPost'", SwipyRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopNewsFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopNewsList = null;
    target.flProcessing = null;
    target.swipeVideoPost = null;
    target.progressBar = null;
    target.linerTopNews = null;
  }
}
