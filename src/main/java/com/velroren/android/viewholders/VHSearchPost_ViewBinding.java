/*
 * Looks up the five views of a search row by id, assigns them to the holder's fields, and nulls
 * all of them on unbind. Each lookup uses findRequiredViewAsType, which fails at once if the
 * layout lacks the id or the view has another type, so the layout and these ids must stay in step.
 */
package com.velroren.android.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class VHSearchPost_ViewBinding implements Unbinder {
  private VHSearchPost target;

  public VHSearchPost_ViewBinding(VHSearchPost target, View source) {
    this.target = target;

    target.ivTopNews = Utils.findRequiredViewAsType(source, R.id.iv_top_news, "field 'ivTopNews'", ImageView.class);
    target.tvTopNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_news_title, "field 'tvTopNewsTitle'", CustomTextView.class);
    target.ivTopNewsShare = Utils.findRequiredViewAsType(source, R.id.iv_top_news_share, "field 'ivTopNewsShare'", ImageView.class);
    target.linearTopNews = Utils.findRequiredViewAsType(source, R.id.linear_top_news, "field 'linearTopNews'", LinearLayout.class);
    target.img_video_play = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    VHSearchPost target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNews = null;
    target.tvTopNewsTitle = null;
    target.ivTopNewsShare = null;
    target.linearTopNews = null;
    target.img_video_play = null;
  }
}
