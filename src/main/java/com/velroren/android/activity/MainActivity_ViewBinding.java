/*
 * Binds seven view fields of a MainActivity to views found by resource id under a source view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity's window decor
 * view as the source, so the activity's layout must already be set when it runs.
 */
package com.velroren.android.activity;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if no view with the id exists under the source or it is not of the
        // given class; the quoted field name goes into that error message.
        target.lvExp = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'lvExp'", ExpandableListView.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.navDrawer = Utils.findRequiredViewAsType(source, R.id.nav_drawer, "field 'navDrawer'", DrawerLayout.class);
        target.adsPager = Utils.findRequiredViewAsType(source, R.id.ads_pager, "field 'adsPager'", ViewPager.class);
        target.tvNewsTop = Utils.findRequiredViewAsType(source, R.id.tv_news_top, "field 'tvNewsTop'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabNews'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is read and cleared before the fields are nulled, so a second unbind call
        // fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvExp = null;
        target.navView = null;
        target.navDrawer = null;
        target.adsPager = null;
        target.tvNewsTop = null;
        target.viewpager = null;
        target.tabNews = null;
    }
}
