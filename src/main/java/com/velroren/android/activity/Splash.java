/*
 * Shows a full-screen splash for two seconds and then routes the user. onCreate stores the auth
 * key and base URL from native code in AppConstants, reads the saved language code, and posts a
 * delayed Runnable. With no saved language it opens LanguageSelectionActivity; with a "postid"
 * extra it opens NotificationDetailActivity for that post; otherwise it opens MainActivity. The
 * static block has to load "native-lib" before the native getters can be called.
 */
package com.velroren.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.velroren.android.R;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;

public class Splash extends AppCompatActivity {
    Handler handler;
    private Context context;

    private String lastLanguage = "";


    static {
        // Runs once when the class loads, before onCreate calls getStringAuth and getStringUrl.
        System.loadLibrary("native-lib");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which comes three lines
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash2);
        context = Splash.this;
        // Other screens pass AppConstants.authKey with their requests; it is set here on every
        // launch, including the restart that follows a language change.
        AppConstants.authKey = getStringAuth();
        AppConstants.baseUrl = getStringUrl();
        final String language = PrefsHelper.getString2(this, "lang");
        Log.e("Splash", "onCreate: " + language);
        System.out.println("---splash language--" + language);
        handler = new Handler();
        // Waits 2000 ms on the main thread; language is captured before the delay, so a change
        // made during the wait is not seen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("---splash language--" + language);
                if (language.equals("") || language.isEmpty()) {
                    Intent intent = new Intent(context, LanguageSelectionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {
                    // A "postid" extra on the Intent that started this activity takes priority
                    // over opening the main screen.
                    String intentData = getIntent().getStringExtra("postid");
                    System.out.println("----Splash extras--" + intentData);
                    if (intentData != null) {
                        Intent intent = new Intent(context, NotificationDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("postid", intentData);
                        startActivity(intent);
                    } else {

                        // A launchState of 1 keeps the existing task and finishes the splash
                        // itself; any other value starts MainActivity in a new cleared task, which
                        // also removes the splash.
                        if (AppConstants.launchState == 1) {
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }


                }
            }
        }, 2000);


    }

    public native static String getStringAuth();

    public native static String getStringUrl();

}
