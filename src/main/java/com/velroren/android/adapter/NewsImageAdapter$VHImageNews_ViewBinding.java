/*
 * Connects a NewsImageAdapter.VHImageNews holder to the views of one inflated row. The constructor
 * looks up each view by id in the source view and stores it in the holder's matching field, and
 * unbind later clears those fields. The holder's fields can be read only after this constructor
 * has run, and unbind works once per binding.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class NewsImageAdapter$VHImageNews_ViewBinding implements Unbinder {
  private NewsImageAdapter.VHImageNews target;

  public NewsImageAdapter$VHImageNews_ViewBinding(NewsImageAdapter.VHImageNews target, View source) {
    this.target = target;

    target.ivTopNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_top_news_img, "field 'ivTopNewsImg'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.relTopNewsImg = Utils.findRequiredViewAsType(source, R.id.rel_top_news_img, "field 'relTopNewsImg'", RelativeLayout.class);
    target.tvImagePost = Utils.findRequiredViewAsType(source, R.id.tv_image_post, "field 'tvImagePost'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsImageAdapter.VHImageNews target = this.target;
    // Copying target to a local and nulling the field before clearing the views means a repeated
    // call throws instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNewsImg = null;
    target.imgVideoPlay = null;
    target.relTopNewsImg = null;
    target.tvImagePost = null;
  }
}
