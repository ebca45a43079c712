/*
 * Connects BookmarkDetailActivityNew's annotated view fields to the views of its layout, and
 * clears them again. Construction looks up each of the eight views by id under a root view and
 * assigns it to the matching field. unbind sets those fields and its own target reference to null,
 * so it can run only once per binding.
 */
package com.velroren.android.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class BookmarkDetailActivityNew_ViewBinding implements Unbinder {
  private BookmarkDetailActivityNew target;
  
  public BookmarkDetailActivityNew_ViewBinding(BookmarkDetailActivityNew target)
  {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }
  
  public BookmarkDetailActivityNew_ViewBinding(BookmarkDetailActivityNew target, View source)
  {
    this.target = target;
    // findRequiredViewAsType fails with an exception naming the field when an id is missing or the
    // view has another type.
    target.toolbarDetailNewsPostBookmark = Utils.findRequiredViewAsType(source, R.id.toolbar_detail_news_post_bookmark, "field 'toolbarDetailNewsPostBookmark'", Toolbar.class);
    target.ivDetailNewsImageBookmark = Utils.findRequiredViewAsType(source, R.id.iv_detail_news_image_bookmark, "field 'ivDetailNewsImageBookmark'", ImageView.class);
    target.tvDetailNewsTitleBookmark = Utils.findRequiredViewAsType(source, R.id.tv_detail_news_title_bookmark, "field 'tvDetailNewsTitleBookmark'", TextView.class);
    target.rvCategoryBookmark = Utils.findRequiredViewAsType(source, R.id.rv_category_bookmark, "field 'rvCategoryBookmark'", RecyclerView.class);
    target.tvDetailNewsTimeBookmark = Utils.findRequiredViewAsType(source, R.id.tv_detail_news_time_bookmark, "field 'tvDetailNewsTimeBookmark'", TextView.class);
    target.rvTagsBookmark = Utils.findRequiredViewAsType(source, R.id.rv_tags_bookmark, "field 'rvTagsBookmark'", RecyclerView.class);
    target.activityDetailsNewsPost = Utils.findRequiredViewAsType(source, R.id.activity_details_news_post, "field 'activityDetailsNewsPost'", LinearLayout.class);
    target.webData = Utils.findRequiredViewAsType(source, R.id.webData, "field 'webData'", WebView.class);
  }
  
  @Override
  public void unbind()
  {
    BookmarkDetailActivityNew target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.toolbarDetailNewsPostBookmark = null;
    target.ivDetailNewsImageBookmark = null;
    target.tvDetailNewsTitleBookmark = null;
    target.rvCategoryBookmark = null;
    target.tvDetailNewsTimeBookmark = null;
    target.rvTagsBookmark = null;
    target.activityDetailsNewsPost = null;
    target.webData = null;
  }
}
