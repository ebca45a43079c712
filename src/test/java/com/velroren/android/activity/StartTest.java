/*
 * Covers app start: Splash with no stored language leads to LanguageSelectionActivity, where
 * picking English stores the language preferences and Next opens MainActivity; with a language
 * stored, Splash goes to MainActivity, or to NotificationDetailActivity when a postid extra is
 * present; and a failed language request leaves the selection screen visible. Here
 * StubServer.settle returns an Intent, which the Splash tests treat as the next screen opened.
 * storeEnglish is a package-level static helper that the other activity tests call to skip
 * language selection.
 */
package com.velroren.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.velroren.android.R;
import com.velroren.android.StubServer;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newsserver.NewsApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so expected URLs can be built from the server's base URL.
     */
    private NewsApiServer server;

    @Before
    public void server() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void firstLaunchChoosesALanguageThenOpensMain() throws Exception {
        // No language is stored yet in this test, so Splash sends the user to language selection.
        Intent next = StubServer.settle(Robolectric.buildActivity(Splash.class).setup().get());
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());

        Activity languages = Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get();
        StubServer.settle(languages);
        RecyclerView list = languages.findViewById(R.id.rv_languages);
        // Three languages are listed, and row 0 is English.
        assertEquals(3, list.getAdapter().getItemCount());
        RadioButton english = list.getChildAt(0).findViewById(R.id.rb_language);
        assertEquals("English", english.getText().toString());
        // Clicking the radio button stores the choice at once, before Next is pressed: lang,
        // lang_title, and lang_url and URL set to the server base plus "en-us/".
        english.performClick();
        assertEquals("en-us", PrefsHelper.getString2(context, "lang"));
        assertEquals("English", PrefsHelper.getString2(context, "lang_title"));
        assertEquals(server.baseUrl() + "en-us/", PrefsHelper.getString2(context, "lang_url"));
        assertEquals(server.baseUrl() + "en-us/", PrefsHelper.getString2(context, "URL"));
        // The website URL must also be filled in, whatever its value.
        assertFalse(PrefsHelper.getString2(context, "URL_WEBSITE").isEmpty());

        languages.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(languages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchWithALanguageOpensMainOrTheNotifiedPost() throws Exception {
        storeEnglish();
        Intent next = StubServer.settle(Robolectric.buildActivity(Splash.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // A postid extra, as a notification would carry, makes Splash open
        // NotificationDetailActivity and pass "105" on.
        Intent push = new Intent(context, Splash.class).putExtra("postid", "105");
        next = StubServer.settle(Robolectric.buildActivity(Splash.class, push).setup().get());
        assertEquals(NotificationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("postid"));
    }

    @Test
    public void aFailedLanguageRequestShowsTheScreenAgain() throws Exception {
        // Requests go to loopback port 1, so the languages request fails.
        NewsApi.getInstanceWithUrl("http://127.0.0.1:1/");
        Activity languages = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        StubServer.settle(languages);
        // The failure leaves the screen's main layout visible instead of hidden.
        assertEquals(View.VISIBLE, languages.findViewById(R.id.liner_top_news).getVisibility());
    }

    static void storeEnglish() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences point at the stub server's base URL followed by "en-us/".
        String url = StubServer.start().baseUrl() + "en-us/";
        // commit() writes synchronously, so the values are in place before the caller builds its
        // first activity.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("lang", "en-us").putString("lang_title", "English")
                .putString("lang_url", url).putString("URL", url).commit();
    }
}
