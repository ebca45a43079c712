/*
 * Connects the detail activity's view fields to their views in the layout, and clears them again.
 * The one-argument constructor searches from the window's decor view. The two-argument one finds
 * each id under source and assigns it to the matching field. unbind sets all twelve fields and its
 * own target reference to null, so a second call throws.
 */
package com.velroren.android.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, fails with an exception
    // naming the field instead of leaving it null.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.toolbarDetailNewsPostBookmark = Utils.findRequiredViewAsType(source, R.id.toolbar_detail_news_post_bookmark, "field 'toolbarDetailNewsPostBookmark'", Toolbar.class);
    target.ivDetailNewsImageBookmark = Utils.findRequiredViewAsType(source, R.id.iv_detail_news_image_bookmark, "field 'ivDetailNewsImageBookmark'", ImageView.class);
    target.tvDetailNewsTitleBookmark = Utils.findRequiredViewAsType(source, R.id.tv_detail_news_title_bookmark, "field 'tvDetailNewsTitleBookmark'", TextView.class);
    target.rvCategoryBookmark = Utils.findRequiredViewAsType(source, R.id.rv_category_bookmark, "field 'rvCategoryBookmark'", RecyclerView.class);
    target.tvDetailNewsTimeBookmark = Utils.findRequiredViewAsType(source, R.id.tv_detail_news_time_bookmark, "field 'tvDetailNewsTimeBookmark'", TextView.class);
    target.tvDetailNewsDescriptionBookmark = Utils.findRequiredViewAsType(source, R.id.tv_detail_news_description_bookmark, "field 'tvDetailNewsDescriptionBookmark'", TextView.class);
    target.rvTagsBookmark = Utils.findRequiredViewAsType(source, R.id.rv_tags_bookmark, "field 'rvTagsBookmark'", RecyclerView.class);
    target.activityDetailsNewsPost = Utils.findRequiredViewAsType(source, R.id.activity_details_news_post, "field 'activityDetailsNewsPost'", LinearLayout.class);
    target.img_video_play = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
    target.webData = Utils.findRequiredViewAsType(source, R.id.webData, "field 'webData'", WebView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // this.target is cleared before the fields, which makes a second unbind throw instead of
    // repeating.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Once these are null, the activity's setLoading null check makes it return early.
    target.progress = null;
    target.frameTopNews = null;
    target.toolbarDetailNewsPostBookmark = null;
    target.ivDetailNewsImageBookmark = null;
    target.tvDetailNewsTitleBookmark = null;
    target.rvCategoryBookmark = null;
    target.tvDetailNewsTimeBookmark = null;
    target.tvDetailNewsDescriptionBookmark = null;
    target.rvTagsBookmark = null;
    target.activityDetailsNewsPost = null;
    target.img_video_play = null;
    target.webData = null;
  }
}
