/*
 * Binds the five views that BriefNewsFragmentNew declares with @BindView, then clears them again.
 * The constructor finds each id with findRequiredViewAsType, which throws if a view is missing or
 * has another type. unbind sets the same fields back to null and may run only once per binding.
 */
package com.velroren.android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.VerticalViewPagerNew;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class BriefNewsFragmentNew_ViewBinding implements Unbinder {
  private BriefNewsFragmentNew target;

  public BriefNewsFragmentNew_ViewBinding(BriefNewsFragmentNew target, View source) {
    // These five assignments must match the @BindView fields of BriefNewsFragmentNew; a new
    // binding there needs a line here and another in unbind().
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", VerticalViewPagerNew.class);
    target.swipeBriefNews = Utils.findRequiredViewAsType(source, R.id.swipe_brief_news, "field 'swipeBriefNews'", SwipyRefreshLayout.class);
    target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BriefNewsFragmentNew target = this.target;
    // target is cleared on the first unbind, so a second call ends here with an exception instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views; code that reads them afterwards has to
    // expect null, as setBannerLoading does.
    target.progress = null;
    target.frameTopNews = null;
    target.pager = null;
    target.swipeBriefNews = null;
    target.linerTopNews = null;
  }
}
