/*
 * Connects the five view fields of TopFiveBannerFragmentNew to the views of an inflated layout and
 * clears them again. The constructor looks up each view in source by its id and type; unbind()
 * sets every field back to null, which is the case showProgress checks for.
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

public class TopFiveBannerFragmentNew_ViewBinding implements Unbinder {
    private TopFiveBannerFragmentNew target;

    public TopFiveBannerFragmentNew_ViewBinding(TopFiveBannerFragmentNew target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with this id or the view has another type; the
        // quoted text names the field in that error.
        target.rvTopFiveNews = Utils.findRequiredViewAsType(source, R.id.rv_top_five_news, "field 'rvTopFiveNews'", RecyclerView.class);
        target.swipeTopFiveNews = Utils.findRequiredViewAsType(source, R.id.swipe_top_five_news, "field 'swipeTopFiveNews'", SwipyRefreshLayout.class);
        target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
        target.flProcessing = Utils.findRequiredViewAsType(source, R.id.fl_processing, "field 'flProcessing'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TopFiveBannerFragmentNew target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTopFiveNews = null;
        target.swipeTopFiveNews = null;
        target.linerTopNews = null;
        target.flProcessing = null;
        target.progressBar = null;
    }
}
