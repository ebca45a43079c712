/*
 * Looks up the two views of a breaking-news row by id, assigns them to the holder's fields, and
 * nulls them on unbind. findRequiredViewAsType fails if a view is absent or has the wrong type.
 */
package com.velroren.android.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class VHBreakingNewsPost_ViewBinding implements Unbinder {
  private VHBreakingNewsPost target;

  public VHBreakingNewsPost_ViewBinding(VHBreakingNewsPost target, View source) {
    this.target = target;

    target.tvBreakingNewsView = Utils.findRequiredViewAsType(source, R.id.tv_breaking_news_view, "field 'tvBreakingNewsView'", TextView.class);
    target.linearBreakingMarquee = Utils.findRequiredViewAsType(source, R.id.linear_breaking_marquee, "field 'linearBreakingMarquee'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VHBreakingNewsPost target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakingNewsView = null;
    target.linearBreakingMarquee = null;
  }
}
