/*
 * Fills ten view fields of a NotificationCenterActivity from views found by resource id under a
 * source view, and sets them back to null on unbind. ButterKnife.bind(this) in the activity's
 * onCreate, which runs after setContentView, resolves these views from the window's decor view.
 */
package com.velroren.android.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;

public class NotificationCenterActivity_ViewBinding implements Unbinder {
    private NotificationCenterActivity target;

    public NotificationCenterActivity_ViewBinding(NotificationCenterActivity target) {
        // Uses the decor view, so every id below must be in the layout already set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationCenterActivity_ViewBinding(NotificationCenterActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw with the quoted field
        // name, so the layout and these ids must stay in step.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switchNotification'", Switch.class);
        target.switchNightNotification = Utils.findRequiredViewAsType(source, R.id.switch_night_notification, "field 'switchNightNotification'", Switch.class);
        target.nightNoti = Utils.findRequiredViewAsType(source, R.id.night_noti, "field 'nightNoti'", LinearLayout.class);
        target.notiLinearTop = Utils.findRequiredViewAsType(source, R.id.activity_notification_linear_top, "field 'notiLinearTop'", LinearLayout.class);
        target.notificationLinear = Utils.findRequiredViewAsType(source, R.id.activity_notification_linear_main, "field 'notificationLinear'", LinearLayout.class);
        target.rvNotifiacationCenter = Utils.findRequiredViewAsType(source, R.id.rv_notifiacation_center, "field 'rvNotifiacationCenter'", RecyclerView.class);
        target.notiOn = Utils.findRequiredViewAsType(source, R.id.noti_txt_on, "field 'notiOn'", TextView.class);
        target.notiNight = Utils.findRequiredViewAsType(source, R.id.noti_txt_nightmode, "field 'notiNight'", TextView.class);
        target.frameTopNews = Utils.findRequiredViewAsType(source, R.id.frame_top_news, "field 'frameTopNews'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NotificationCenterActivity target = this.target;
        // A second unbind finds the target already null and throws, since the reference is cleared
        // before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.switchNotification = null;
        target.switchNightNotification = null;
        target.nightNoti = null;
        target.notiLinearTop = null;
        target.notificationLinear = null;
        target.rvNotifiacationCenter = null;
        target.notiOn = null;
        target.notiNight = null;
        target.frameTopNews = null;
    }
}
