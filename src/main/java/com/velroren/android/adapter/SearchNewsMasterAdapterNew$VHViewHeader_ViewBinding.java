/*
 * Connects a SearchNewsMasterAdapterNew.VHViewHeader holder to a header row: the constructor finds
 * the image, the caption and the play icon by id in the source view and stores them in the
 * holder's fields, and unbind clears them. A required view that is missing or of another type
 * makes the constructor throw, and unbind works once per binding.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class SearchNewsMasterAdapterNew$VHViewHeader_ViewBinding implements Unbinder {
  private SearchNewsMasterAdapterNew.VHViewHeader target;

  public SearchNewsMasterAdapterNew$VHViewHeader_ViewBinding(SearchNewsMasterAdapterNew.VHViewHeader target,
      View source) {
    this.target = target;

    target.ivTopNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_top_news_img, "field 'ivTopNewsImg'", ImageView.class);
    target.tvImagePost = Utils.findRequiredViewAsType(source, R.id.tv_image_post, "field 'tvImagePost'", TextView.class);
    target.img_video_play = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchNewsMasterAdapterNew.VHViewHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNewsImg = null;
    target.tvImagePost = null;
    target.img_video_play = null;
  }
}
