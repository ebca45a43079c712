/*
 * Binds SettingsActivity's @BindView fields to views found under a source view, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the source; the
 * two-argument one looks up each id with Utils.findRequiredViewAsType, which fails with the field
 * name in its message if a view is missing or of the wrong type. unbind nulls every bound field
 * and can run only once.
 */
package com.velroren.android.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity activity) {
        // The decor view holds the whole window, so the content layout must already be set, as
        // SettingsActivity does before calling ButterKnife.bind.
        this(activity, activity.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Each id matches the field's @BindView in SettingsActivity; languageSpinner is absent
        // because the activity finds it itself, so adding a bound field means a line here and one
        // in unbind.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.switchNightMode = Utils.findRequiredViewAsType(source, R.id.switch_night_mode, "field 'switchNightMode'", Switch.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.btnChangeFont = Utils.findRequiredViewAsType(source, R.id.btn_change_font, "field 'btnChangeFont'", Button.class);
        target.btnLanguage = Utils.findRequiredViewAsType(source, R.id.btn_language, "field 'btnLanguage'", Button.class);
        target.tvNotificationCenter = Utils.findRequiredViewAsType(source, R.id.tv_notification_center, "field 'tvNotificationCenter'", TextView.class);
        target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
        target.mainLinear = Utils.findRequiredViewAsType(source, R.id.liner_main_setting, "field 'mainLinear'", LinearLayout.class);
        target.fontLinear = Utils.findRequiredViewAsType(source, R.id.activity_linear_font, "field 'fontLinear'", LinearLayout.class);
        target.languageLinear = Utils.findRequiredViewAsType(source, R.id.activity_linear_language, "field 'languageLinear'", LinearLayout.class);
        target.fontStylesView = Utils.findRequiredViewAsType(source, R.id.sp_font_size, "field 'fontStylesView'", AppCompatSpinner.class);
        target.btnDbEntery = Utils.findRequiredViewAsType(source, R.id.btn_db_entery, "field 'btnDbEntery'", Button.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // target doubles as the bound flag: after the first unbind it is null, so a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.switchNightMode = null;
        target.tv = null;
        target.btnChangeFont = null;
        target.btnLanguage = null;
        target.tvNotificationCenter = null;
        target.frameTopNews = null;
        target.mainLinear = null;
        target.fontLinear = null;
        target.languageLinear = null;
        target.fontStylesView = null;
        target.btnDbEntery = null;
    }
}
