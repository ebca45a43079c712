/*
 * Connects the news holder's five view fields to views found by resource id in the source view,
 * and clears them on unbind. The title must be a CustomTextView in the layout, since the required,
 * typed lookup fails at construction otherwise. The ids match those of the ElectionNewsAdapterNew
 * list-row binding, because both holders use single_top_news_list_row_view. unbind nulls the
 * target first, so a second call throws.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class NewsAdapter$VHNews_ViewBinding implements Unbinder {
  private NewsAdapter.VHNews target;

  public NewsAdapter$VHNews_ViewBinding(NewsAdapter.VHNews target, View source) {
    this.target = target;

    target.ivTopNews = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_top_news, "field 'ivTopNews'", ImageView.class);
    target.imgVideoPlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.tvTopNewsTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_top_news_title, "field 'tvTopNewsTitle'", CustomTextView.class);
    target.ivTopNewsShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_top_news_share, "field 'ivTopNewsShare'", ImageView.class);
    target.linearTopNews = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_top_news, "field 'linearTopNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.VHNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNews = null;
    target.imgVideoPlay = null;
    target.tvTopNewsTitle = null;
    target.ivTopNewsShare = null;
    target.linearTopNews = null;
  }
}
