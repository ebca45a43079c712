/*
 * Connects the header holder's three view fields to views found by resource id in the given source
 * view, and clears them again on unbind. Each lookup is required and typed, so a missing id or a
 * view of another class fails at construction instead of leaving a null field. unbind works only
 * once: it nulls the stored target first, so a second call finds null and throws.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velroren.android.R;

public class ElectionNewsAdapterNew$VHViewHeader_ViewBinding implements Unbinder {
  private ElectionNewsAdapterNew.VHViewHeader target;

  public ElectionNewsAdapterNew$VHViewHeader_ViewBinding(ElectionNewsAdapterNew.VHViewHeader target, View source) {
    this.target = target;

    target.ivTopNewsImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_top_news_img, "field 'ivTopNewsImg'", ImageView.class);
    target.tvImagePost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_image_post, "field 'tvImagePost'", TextView.class);
    target.img_video_play = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    ElectionNewsAdapterNew.VHViewHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNewsImg = null;
    target.tvImagePost = null;
    target.img_video_play = null;
  }
}
