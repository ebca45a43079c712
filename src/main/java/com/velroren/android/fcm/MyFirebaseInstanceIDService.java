/*
 * Handles a refreshed Firebase instance ID token. It reads the new token and appends it to the
 * default Realm as a Link whose label is the token. It then logs every stored Link label and saves
 * the token in preferences under "fcmKey".
 */
package com.velroren.android.fcm;

import android.util.Log;

import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.realm.Link;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.realm.Realm;

import java.util.Iterator;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    Link fcmToken;
    Realm realm;
    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        System.out.println("----refreshedToken---" + refreshedToken);
        Log.e("FCMId", "onTokenRefresh: " + refreshedToken);

        realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        // createObject adds a new row on every refresh, so tokens from earlier refreshes remain in
        // Realm beside the new one.
        fcmToken = realm.createObject(Link.class);
        fcmToken.setLabel(refreshedToken);
        realm.commitTransaction();

        Iterator<Link> iterator = realm.where(Link.class).findAll().iterator();
        while (iterator.hasNext()) {
            Log.e("FCMId", "IN Realm" + iterator.next().getLabel());
        }

        PrefsHelper.putString(this, "fcmKey", refreshedToken);
        // The query results above are read before this close, because Realm results can't be used
        // once their instance is closed.
        realm.close();

    }


}
