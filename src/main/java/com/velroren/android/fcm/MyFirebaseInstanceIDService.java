package com.velroren.android.fcm;

import android.util.Log;

import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.realm.Link;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.realm.p;

import java.util.Iterator;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    Link fcmToken;
    p realm;
    @Override
    public void a() {

        // Each call saves the current token in two places: as the label of a Link object and as
        // "fcmKey" in preferences.
        String refreshedToken = FirebaseInstanceId.a().e();
        System.out.println("----refreshedToken---" + refreshedToken);
        Log.e("FCMId", "onTokenRefresh: " + refreshedToken);

        realm = p.k();

        realm.b();
        fcmToken = realm.a(Link.class);
        fcmToken.setLabel(refreshedToken);
        realm.c();

        // Logs the label of every stored Link, not just the one set above.
        Iterator iterator = realm.b(Link.class).a().iterator();
        while (iterator.hasNext()) {
            Log.e("FCMId", "IN Realm" + ((Link) iterator.next()).getLabel());
        }

        PrefsHelper.putString(this, "fcmKey", refreshedToken);

    }


}
