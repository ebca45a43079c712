/*
 * Fills the five view fields of VideoFragmentNew from its inflated layout. ButterKnife.bind(this,
 * rootView) in onCreateView creates this class, finding it by the target's class name plus
 * _ViewBinding. unbind nulls the same fields again and can run only once.
 */
package com.velroren.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class VideoFragmentNew_ViewBinding implements Unbinder {
  private VideoFragmentNew target;

  public VideoFragmentNew_ViewBinding(VideoFragmentNew target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type, so the layout must hold all five ids with these types.
    target.rvVideoPost = Utils.findRequiredViewAsType(source, R.id.rv_video_post, "field 'rvVideoPost'", RecyclerView.class);
    target.swipeVideoPost = Utils.findRequiredViewAsType(source, R.id.swipe_video_post, "field 'swipeVideoPost'", SwipyRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragmentNew target = this.target;
    // Clearing target first makes a second unbind throw. Nulling the fields afterwards leaves the
    // fragment holding no views from this layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoPost = null;
    target.swipeVideoPost = null;
    target.progress = null;
    target.frameTopNews = null;
    target.linerTopNews = null;
  }
}
