/*
 * Connects the list-row holder's five view fields to views found by resource id in the source
 * view, and clears them on unbind. The title is looked up as CustomTextView, so the layout must
 * declare that class for tv_top_news_title or the typed lookup fails at construction. The play
 * icon uses the same img_video_play id as the header binding; they do not clash, because each
 * lookup searches only its own row's view.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class ElectionNewsAdapterNew$VHViewList_ViewBinding implements Unbinder {
  private ElectionNewsAdapterNew.VHViewList target;

  public ElectionNewsAdapterNew$VHViewList_ViewBinding(ElectionNewsAdapterNew.VHViewList target, View source) {
    this.target = target;

    target.ivTopNews = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_top_news, "field 'ivTopNews'", ImageView.class);
    target.tvTopNewsTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_top_news_title, "field 'tvTopNewsTitle'", CustomTextView.class);
    target.ivTopNewsShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_top_news_share, "field 'ivTopNewsShare'", ImageView.class);
    target.linearTopNews = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_top_news, "field 'linearTopNews'", LinearLayout.class);
    target.img_video_play = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    ElectionNewsAdapterNew.VHViewList target = this.target;
    // Clearing target before the fields means a repeated unbind throws here rather than nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNews = null;
    target.tvTopNewsTitle = null;
    target.ivTopNewsShare = null;
    target.linearTopNews = null;
    target.img_video_play = null;
  }
}
