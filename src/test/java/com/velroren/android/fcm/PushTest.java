/*
 * Robolectric tests for the push path. A data message handed to the messaging service should post
 * a notification that opens the splash screen with the post id, and a token refresh should reach
 * preferences, the Realm store and the main screen. The first test drives the service directly
 * with a message from push and then reads the shadow notification manager. The second points the
 * "URL" preference at the stub server, refreshes, and compares three readings of the token.
 * Preferences and the notification manager belong to the Robolectric application, so a value set
 * mid-test, such as "noti", holds for the later calls in that test.
 */
package com.velroren.android.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.velroren.android.R;
import com.velroren.android.StubServer;
import com.velroren.android.activity.MainActivity;
import com.velroren.android.activity.Splash;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.realm.Link;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDataMessagePostsANotificationThatOpensThePostUnlessNotificationsAreOff() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The test expects the notification id to equal the numeric post id, so this message is
        // looked up below as notification 105.
        service.onMessageReceived(push("105", "Debut director's drama opens to full halls"));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = notifications.getNotification(105);
        assertEquals(R.layout.custom_notification, notification.contentView.getLayoutId());
        assertEquals(R.drawable.ic_noti_ashoka, notification.getSmallIcon().getResId());
        // getSavedIntent gives the Intent inside the PendingIntent that a tap fires; the post id
        // travels under "postid", not under the "post_id" data key.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
        assertEquals("105", tap.getStringExtra("postid"));

        // With "noti" at "0" the next message must post nothing, so the manager still holds only
        // notification 105.
        PrefsHelper.putString(context, "noti", "0");
        service.onMessageReceived(push("106", "Folk music album tops local charts"));
        assertNull(notifications.getNotification(106));
        assertEquals(1, notifications.size());
    }

    @Test
    public void aRefreshedTokenIsStoredForTheServerAndForMain() throws Exception {
        // "URL" is set to the stub server before onTokenRefresh runs, so any request the refresh
        // makes goes there.
        PrefsHelper.putString(context, "URL", StubServer.start().baseUrl() + "en-us/");
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        // The token read back from Firebase is the reference for three checks: the "fcmKey"
        // preference, the label of the first stored Link, and MainActivity's private loginKey
        // field read by reflection.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, PrefsHelper.getString2(context, "fcmKey"));
        assertEquals(token, Realm.getDefaultInstance().where(Link.class).findAll().get(0).getLabel());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(token, ReflectionHelpers.getField(main, "loginKey"));
    }

    /**
     * Builds a data-only RemoteMessage with "post_id" and "title" keys and a fixed sender; no
     * notification payload is set, so the service has to build the notification itself.
     */
    private static RemoteMessage push(String postId, String title) {
        Map<String, String> data = new HashMap<>();
        data.put("post_id", postId);
        data.put("title", title);
        return new RemoteMessage("sender", data);
    }
}
