/*
 * Reports connectivity by scanning every network the system ConnectivityManager lists, looking
 * only at those whose type name is WIFI or MOBILE.
 */
package com.velroren.android.extra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static NetworkUtils instance = new NetworkUtils();
    static boolean connected = false;

    /**
     * Checks whether a Wi-Fi or mobile network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isWifiConn = false;
        boolean isMobileConn = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();

        // Type names are compared case-insensitively. Other types are ignored, so a device
        // connected only through them reports false, and an empty list also yields false.
        for (NetworkInfo networkInfo : networkInfos) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected()) {
                    isWifiConn = true;
                }
            }

            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected()) {
                    isMobileConn = true;
                }
            }
        }
        // True when at least one Wi-Fi or mobile network is connected, whatever order they are
        // listed in.
        return isMobileConn || isWifiConn;
    }
}
