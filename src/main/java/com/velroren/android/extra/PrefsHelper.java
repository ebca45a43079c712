/*
 * Static helpers that read and write string and boolean values in the app's default
 * SharedPreferences.
 */
package com.velroren.android.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    public static String getString2(Context context, String key) {
        // A missing key reads as the empty string, so an absent value and a stored empty string
        // look the same.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor pe = PreferenceManager.getDefaultSharedPreferences(context).edit();
        pe.putString(key, value);
        // commit writes synchronously before returning, so a later read through these helpers sees
        // the value.
        pe.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor pe = PreferenceManager.getDefaultSharedPreferences(context).edit();
        pe.putBoolean(key, value);
        pe.commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        // A missing key reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
