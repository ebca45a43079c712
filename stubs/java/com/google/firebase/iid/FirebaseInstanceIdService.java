// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService
// (push needs Google's servers and Play services). The host calls onTokenRefresh when a token is made.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
