/*
 * Connects LanguageSelectionActivity's annotated view fields to views found by id, and clears them
 * again on unbind. The constructors look the views up in a given root view, which defaults to the
 * activity window's decor view, and unbind nulls the same four fields.
 */
package com.velroren.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class LanguageSelectionActivity_ViewBinding implements Unbinder {
    private LanguageSelectionActivity target;

    public LanguageSelectionActivity_ViewBinding(LanguageSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LanguageSelectionActivity_ViewBinding(LanguageSelectionActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has
        // another type, so a layout missing any of these four ids fails at bind time.
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
        target.linerTopNews = Utils.findRequiredViewAsType(source, R.id.liner_top_news, "field 'linerTopNews'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LanguageSelectionActivity target = this.target;
        // A second unbind throws, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.progress = null;
        target.frameTopNews = null;
        target.linerTopNews = null;
    }
}
