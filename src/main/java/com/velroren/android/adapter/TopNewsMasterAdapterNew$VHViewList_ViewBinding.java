/*
 * Fills the five view fields of a list row holder in TopNewsMasterAdapterNew from its row view,
 * and clears them on unbind. The title is looked up as a CustomTextView, so the layout must use
 * that class for the title id.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class TopNewsMasterAdapterNew$VHViewList_ViewBinding implements Unbinder {
  private TopNewsMasterAdapterNew.VHViewList target;

  public TopNewsMasterAdapterNew$VHViewList_ViewBinding(TopNewsMasterAdapterNew.VHViewList target,
      View source) {
    this.target = target;

    // Each lookup fails at construction if the view is missing or of another type, and the error
    // names the field given in the string.
    target.ivTopNews = Utils.findRequiredViewAsType(source, R.id.iv_top_news, "field 'ivTopNews'", ImageView.class);
    target.tvTopNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_news_title, "field 'tvTopNewsTitle'", CustomTextView.class);
    target.ivTopNewsShare = Utils.findRequiredViewAsType(source, R.id.iv_top_news_share, "field 'ivTopNewsShare'", ImageView.class);
    target.linearTopNews = Utils.findRequiredViewAsType(source, R.id.linear_top_news, "field 'linearTopNews'", LinearLayout.class);
    target.img_video_play = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopNewsMasterAdapterNew.VHViewList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so any later unbind hits the exception
    // above instead of clearing a second time.
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.ivTopNews = null;
    target.tvTopNewsTitle = null;
    target.ivTopNewsShare = null;
    target.linearTopNews = null;
    target.img_video_play = null;
  }
}
