/*
 * Fills the four view fields of a video row holder in VideoNewsMasterAdapterNew from its row view,
 * and clears them on unbind. The title must be a CustomTextView in the layout.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class VideoNewsMasterAdapterNew$VHViewVideo_ViewBinding implements Unbinder {
  private VideoNewsMasterAdapterNew.VHViewVideo target;

  public VideoNewsMasterAdapterNew$VHViewVideo_ViewBinding(VideoNewsMasterAdapterNew.VHViewVideo target,
      View source) {
    this.target = target;

    // Each required lookup throws at construction when the id is missing or the view is of another
    // type, with the quoted field name in the message.
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    target.tvVideTitle = Utils.findRequiredViewAsType(source, R.id.tv_vide_title, "field 'tvVideTitle'", CustomTextView.class);
    target.linearVideoPost = Utils.findRequiredViewAsType(source, R.id.linear_video_post, "field 'linearVideoPost'", LinearLayout.class);
    target.img_video_play = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoNewsMasterAdapterNew.VHViewVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a repeated unbind throws above instead of clearing again.
    this.target = null;

    target.ivVideoThumb = null;
    target.tvVideTitle = null;
    target.linearVideoPost = null;
    target.img_video_play = null;
  }
}
