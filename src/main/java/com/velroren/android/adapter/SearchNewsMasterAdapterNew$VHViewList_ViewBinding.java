/*
 * Connects a SearchNewsMasterAdapterNew.VHViewList holder to a list row: the constructor finds the
 * thumbnail, the title, the share icon, the clickable row layout and the play icon by id and
 * stores them in the holder's fields. unbind nulls the binding's target first and then each field,
 * so a second call throws instead of running again.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class SearchNewsMasterAdapterNew$VHViewList_ViewBinding implements Unbinder {
  private SearchNewsMasterAdapterNew.VHViewList target;

  public SearchNewsMasterAdapterNew$VHViewList_ViewBinding(SearchNewsMasterAdapterNew.VHViewList target,
      View source) {
    this.target = target;

    target.ivTopNews = Utils.findRequiredViewAsType(source, R.id.iv_top_news, "field 'ivTopNews'", ImageView.class);
    // The title is looked up as CustomTextView, so the row layout must have that view type at this
    // id or the lookup throws.
    target.tvTopNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_news_title, "field 'tvTopNewsTitle'", CustomTextView.class);
    target.ivTopNewsShare = Utils.findRequiredViewAsType(source, R.id.iv_top_news_share, "field 'ivTopNewsShare'", ImageView.class);
    target.linearTopNews = Utils.findRequiredViewAsType(source, R.id.linear_top_news, "field 'linearTopNews'", LinearLayout.class);
    target.img_video_play = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchNewsMasterAdapterNew.VHViewList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNews = null;
    target.tvTopNewsTitle = null;
    target.ivTopNewsShare = null;
    target.linearTopNews = null;
    target.img_video_play = null;
  }
}
