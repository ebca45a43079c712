/*
 * Turns incoming FCM data messages into custom-layout notifications. onMessageReceived stores the
 * application context, checks the "noti" preference and, when it allows, calls sendNotification.
 * sendNotification builds an intent keyed by the message's "post_id" and posts the notification.
 */
package com.velroren.android.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.velroren.android.R;
import com.velroren.android.activity.NotificationDetailActivity;
import com.velroren.android.activity.Splash;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Incremented once for each notification posted; nothing in this file reads it.
     */
    public static int notificationCount = 1;
    String postId;
    /**
     * Set in onMessageReceived before sendNotification runs; sendNotification uses it to build the
     * RemoteViews, so sendNotification must not be called first.
     */
    private Context context;

    private void sendNotification(RemoteMessage remoteMessage) {

        Intent intent;

        Map<String,String> params = remoteMessage.getData();

        // post_id is later passed to Integer.parseInt, so the payload must carry a numeric id; a
        // missing or non-numeric value throws NumberFormatException and no notification is shown.
        postId = params.get("post_id") ;
        Log.e("FCMMsg", "sendNotification: " + postId);

        // With no stored login token the tap opens Splash; otherwise it goes straight to the
        // post's detail screen. Both intents get the same "postid" extra.
        if(AppConstants.token.equals("")) {
            intent = new Intent(this, Splash.class);

        }
        else
        {
            intent = new Intent(this, NotificationDetailActivity.class);

        }

        intent.putExtra("postid", postId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The post id is the request code, so each post gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same post arrives again.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(postId) , intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.custom_notification);
        remoteViews.setImageViewResource(R.id.notification_logo, R.mipmap.ic_launcher);
        remoteViews.setTextViewText(R.id.notification_text, params.get("title"));
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_noti_ashoka)
                .setAutoCancel(true)
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);



        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Using the post id as the notification id means a second message for the same post
        // replaces the first notification instead of adding one.
        notificationManager.notify(Integer.parseInt(postId), notificationBuilder.build());
        MyFirebaseMessagingService.notificationCount++;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCMMsg", "From: " + remoteMessage.getFrom());

        context = getApplicationContext();
        if (remoteMessage.getData().size() > 0) {
            Log.e("FCMMsg", "Message data payload: " + remoteMessage.getData().toString());

        }

        String status=PrefsHelper.getString2(context, "noti");
        System.out.println("----notification---"+status);
        Log.e("FCMMsg", "onMessageReceived: "+status );
        // matches() needs the whole string to match, so only a value of exactly "1" or an empty
        // value shows the notification. Any other stored value suppresses it.
        if(status.matches("1") || status.matches(""))
        {
            sendNotification(remoteMessage);
        }
    }

}
