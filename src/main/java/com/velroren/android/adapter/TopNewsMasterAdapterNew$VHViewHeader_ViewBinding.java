/*
 * Binds the three views of a header row holder in TopNewsMasterAdapterNew by id. The constructor
 * fills the holder's fields from the row view, and unbind clears them once.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class TopNewsMasterAdapterNew$VHViewHeader_ViewBinding implements Unbinder {
  private TopNewsMasterAdapterNew.VHViewHeader target;

  public TopNewsMasterAdapterNew$VHViewHeader_ViewBinding(TopNewsMasterAdapterNew.VHViewHeader target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted string names the field in that message.
    target.ivTopNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_top_news_img, "field 'ivTopNewsImg'", ImageView.class);
    target.tvImagePost = Utils.findRequiredViewAsType(source, R.id.tv_image_post, "field 'tvImagePost'", TextView.class);
    target.img_video_play = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopNewsMasterAdapterNew.VHViewHeader target = this.target;
    // A second unbind fails here because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNewsImg = null;
    target.tvImagePost = null;
    target.img_video_play = null;
  }
}
