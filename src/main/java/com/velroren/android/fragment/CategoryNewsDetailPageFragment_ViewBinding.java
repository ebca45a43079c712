/*
 * Binds six views of an inflated layout into a CategoryNewsDetailPageFragment's fields and later
 * drops them. The constructor does every lookup at once. unbind reverses it by nulling both the
 * fields and its own reference to the fragment, so it can run only once.
 */
package com.velroren.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

/**
 * CategoryNewsDetailPageFragment_ViewBinding.java
 */

public class CategoryNewsDetailPageFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private CategoryNewsDetailPageFragment target;

    /**
     * source must be the root of a layout that holds all six ids with the expected view classes;
     * otherwise the lookup throws and names the field.
     */
    public CategoryNewsDetailPageFragment_ViewBinding(CategoryNewsDetailPageFragment target,
                                                      View source) {
        this.target = target;

        target.ivImgBriefNews = Utils.findRequiredViewAsType(source, R.id.iv_img_brief_news, "field 'ivImgBriefNews'", ImageView.class);
        target.tvBriefNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_brief_news_title, "field 'tvBriefNewsTitle'", CustomTextView.class);
        target.tvBriefNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_brief_news_content, "field 'tvBriefNewsContent'", CustomTextView.class);
        target.tvBriefNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_brief_news_date, "field 'tvBriefNewsDate'", CustomTextView.class);
        target.linearBriefNews = Utils.findRequiredViewAsType(source, R.id.linear_brief_news, "field 'linearBriefNews'", RelativeLayout.class);
        target.img_video_play = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'img_video_play'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryNewsDetailPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call hits the check above
        // rather than nulling the fields again.
        this.target = null;

        target.ivImgBriefNews = null;
        target.tvBriefNewsTitle = null;
        target.tvBriefNewsContent = null;
        target.tvBriefNewsDate = null;
        target.linearBriefNews = null;
        target.img_video_play = null;
    }
}
