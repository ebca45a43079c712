/*
 * Binds the toolbar, pager and layout fields of ElectionActivity from a root view and clears them
 * in unbind. With one argument the root is the activity window's decor view. Each lookup fails
 * with the field's name if the id is absent or the view has another type.
 */
package com.velroren.android.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class ElectionActivity_ViewBinding implements Unbinder {
  private ElectionActivity target;

  public ElectionActivity_ViewBinding(ElectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectionActivity_ViewBinding(ElectionActivity target, View source) {
    this.target = target;

    target.toolbarElectionAvtivity = Utils.findRequiredViewAsType(source, R.id.toolbar_election_avtivity, "field 'toolbarElectionAvtivity'", Toolbar.class);
    target.vpElectionActivity = Utils.findRequiredViewAsType(source, R.id.vp_election_activity, "field 'vpElectionActivity'", ViewPager.class);
    target.activityDetailsNewsPost = Utils.findRequiredViewAsType(source, R.id.activity_details_news_post, "field 'activityDetailsNewsPost'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarElectionAvtivity = null;
    target.vpElectionActivity = null;
    target.activityDetailsNewsPost = null;
  }
}
