/*
 * Connects a NotificationCenterAdapter.VHNotificationCenter holder to the single switch in its
 * row: the constructor looks it up by id and stores it, and unbind clears the binding's target and
 * then that field, so a later unbind on the same binding throws.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class NotificationCenterAdapter$VHNotificationCenter_ViewBinding implements Unbinder {
  private NotificationCenterAdapter.VHNotificationCenter target;

  public NotificationCenterAdapter$VHNotificationCenter_ViewBinding(
      NotificationCenterAdapter.VHNotificationCenter target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a Switch.
    target.switchNotiCenter = Utils.findRequiredViewAsType(source, R.id.switch_noti_center, "field 'switchNotiCenter'", Switch.class);
  }

  @Override
  public void unbind() {
    NotificationCenterAdapter.VHNotificationCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNotiCenter = null;
  }
}
