/*
 * Connects the view fields of SearchActivityNew to views in its layout and later releases them.
 * The one-argument constructor takes the activity window's decor view as the source and delegates
 * to the two-argument one, which fills each field by id. unbind clears the stored target and the
 * same fields, and it may succeed only once per binding.
 */
package com.velroren.android.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SearchActivityNew_ViewBinding implements Unbinder {
  private SearchActivityNew target;

  public SearchActivityNew_ViewBinding(SearchActivityNew target) {
    // The decor view is the root of the window, so lookups cover the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivityNew_ViewBinding(SearchActivityNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.rvTrendingPost = Utils.findRequiredViewAsType(source, R.id.rv_trending_post, "field 'rvTrendingPost'", RecyclerView.class);
    target.swipeTrendingPost = Utils.findRequiredViewAsType(source, R.id.swipe_trending_post, "field 'swipeTrendingPost'", SwipyRefreshLayout.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
    target.toolbarDetailNewsPostBookmark = Utils.findRequiredViewAsType(source, R.id.toolbar_detail_news_post_bookmark, "field 'toolbarDetailNewsPostBookmark'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchActivityNew target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. setTopNewsVisible checks
    // two of these fields for null before using them.
    target.etSearch = null;
    target.click = null;
    target.progress = null;
    target.frameTopNews = null;
    target.rvTrendingPost = null;
    target.swipeTrendingPost = null;
    target.linerTopNews = null;
    target.toolbarDetailNewsPostBookmark = null;
  }
}
