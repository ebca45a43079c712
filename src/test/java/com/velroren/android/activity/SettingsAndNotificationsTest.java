/*
 * Exercises SettingsActivity, NotificationCenterActivity and NotificationDetailActivity against
 * the stub server: language change, failed language requests, font size, night mode, notification
 * switches and interests, and a notified post that is shown, saved and shared. Setup starts the
 * server, stores English, copies NEWS_API_URL into AppConstants.baseUrl and stores a random
 * fcmKey, so the server's registrations for this run can be found by that token. Teardown resets
 * the static night mode and Picasso's singleton, since static fields persist from one test to the
 * next. A language change ends the app through System.exit, so untilExit installs a
 * SecurityManager that turns that exit into an exception whose message the test compares.
 */
package com.velroren.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velroren.android.R;
import com.velroren.android.StubServer;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.FontSize;
import com.velroren.android.extra.FontSizeStore;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.realm.NewsItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.List;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmResults;
import newsserver.NewsApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndNotificationsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test registers under its own token and
     * cannot read another test's registration.
     */
    private final String token = UUID.randomUUID().toString();
    private NewsApiServer server;

    @Before
    public void englishDevice() throws Exception {
        server = StubServer.start();
        StartTest.storeEnglish();
        AppConstants.baseUrl = System.getenv("NEWS_API_URL"); // as Splash sets it on each launch
        PrefsHelper.putString(context, "fcmKey", token);
    }

    @After
    public void dayAndRealPictures() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Clears Picasso's static singleton so the next test starts without the instance this one
        // used.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    @Test
    public void languageChangeStoresItReRegistersAndRestartsAtSplash() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        StubServer.settle(settings);
        Spinner languages = settings.findViewById(R.id.spin_selectLanguage);
        // The language spinner holds three entries, with the stored English selected.
        assertEquals(3, languages.getCount());
        assertEquals("English", languages.getSelectedItem());

        languages.setSelection(1);
        settings.findViewById(R.id.btn_language).performClick();
        // Choosing the second language and pressing the button ends the app with exit status 0.
        assertEquals("exit 0", untilExit(settings));

        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(Splash.class.getName(), restart.getComponent().getClassName());
        // Splash is restarted with exactly new-task and clear-task, so it opens as a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        String hindi = server.baseUrl() + "hi-in/";
        assertEquals("hi-in", PrefsHelper.getString2(context, "lang"));
        assertEquals(languages.getItemAtPosition(1), PrefsHelper.getString2(context, "lang_title"));
        // lang_url and URL both become the server base followed by "hi-in/", while the website and
        // social URLs come from the chosen language.
        assertEquals(hindi, PrefsHelper.getString2(context, "lang_url"));
        assertEquals(hindi, PrefsHelper.getString2(context, "URL"));
        assertEquals("http://127.0.0.1/hi-in/", PrefsHelper.getString2(context, "URL_WEBSITE"));
        assertEquals("http://127.0.0.1/social/fb/hi", PrefsHelper.getString2(context, "URL_FACEBOOK"));
        assertEquals("http://127.0.0.1/social/tw/hi", PrefsHelper.getString2(context, "URL_TWITTER"));
        // The device is registered again with the new language.
        assertEquals("hi-in", server.registration(token).get("curr_lang"));
    }

    @Test
    public void failedLanguageRequestsLeaveTheSettingsUsableAndAFailedChangeIsRetried() throws Exception {
        // Requests go to loopback port 1, so the languages request fails and the screen must stay
        // usable.
        NewsApi.getInstanceWithUrl("http://127.0.0.1:1/");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        StubServer.settle(settings);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.liner_main_setting).getVisibility());
        // Pressing the button with no languages loaded must not crash.
        settings.findViewById(R.id.btn_language).performClick();

        // The languages load this time, but each language's url points at port 1, so the change
        // that follows fails.
        NewsApi.getInstanceWithUrl(StubServer.answering(200, "{\"status\":\"ok\",\"data\":[{\"param\":\"en-us\",\"title\":\"English\",\"url\":\"http://127.0.0.1:1/\"},{\"param\":\"hi-in\",\"title\":\"Hindi\",\"url\":\"http://127.0.0.1:1/\"}]}"));
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        StubServer.settle(settings);
        ((Spinner) settings.findViewById(R.id.spin_selectLanguage)).setSelection(1);
        settings.findViewById(R.id.btn_language).performClick();
        StubServer.settle(settings);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.liner_main_setting).getVisibility());
        // A failed change shows one toast and leaves the settings visible; pressing again shows a
        // second toast, so the change is tried again rather than blocked.
        assertEquals(1, ShadowToast.shownToastCount());
        settings.findViewById(R.id.btn_language).performClick();
        StubServer.settle(settings);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void fontSizeNotificationCenterAndNightMode() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Spinner fonts = settings.findViewById(R.id.sp_font_size);
        assertEquals(FontSize.Medium, fonts.getSelectedItem());
        // Index 2 of the font spinner is Large, which the button stores through FontSizeStore.
        fonts.setSelection(2);
        settings.findViewById(R.id.btn_change_font).performClick();
        assertEquals(FontSize.Large, new FontSizeStore(context).getFontStyle());
        // create() alone is enough to apply the theme; with Large, android:textSize resolves to 20
        // at the test display's metrics.
        Activity detail = Robolectric.buildActivity(NotificationDetailActivity.class).create().get();
        TypedValue size = new TypedValue();
        detail.getTheme().resolveAttribute(android.R.attr.textSize, size, true);
        assertEquals(20f, size.getDimension(detail.getResources().getDisplayMetrics()), 0.01f);

        settings.findViewById(R.id.tv_notification_center).performClick();
        assertEquals(NotificationCenterActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        ((Switch) settings.findViewById(R.id.switch_night_mode)).setChecked(true);
        // Turning night mode on stores "0" under "night", finishes settings and starts
        // MainActivity again.
        assertEquals("0", PrefsHelper.getString2(context, "night"));
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void notificationCenterSwitchesAndInterests() throws Exception {
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        StubServer.settle(center);
        RecyclerView interests = center.findViewById(R.id.rv_notifiacation_center);
        // Six interests are listed; row 1 is World and starts unchecked.
        assertEquals(6, interests.getAdapter().getItemCount());
        Switch world = interests.getChildAt(1).findViewById(R.id.switch_noti_center);
        assertEquals("World", world.getText().toString());
        assertFalse(world.isChecked());
        // Clicking World sends the choice, and a new screen shows it checked from the server's
        // answer.
        world.performClick();
        StubServer.settle(center);
        center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        StubServer.settle(center);
        interests = center.findViewById(R.id.rv_notifiacation_center);
        assertTrue(((Switch) interests.getChildAt(1).findViewById(R.id.switch_noti_center)).isChecked());
        // World's row recycled for an unchecked topic: World stays chosen on the server
        interests.getAdapter().onBindViewHolder(interests.getChildViewHolder(interests.getChildAt(1)), 3);
        StubServer.settle(center);
        // A third screen confirms World is still checked after the rebind.
        interests = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get().findViewById(R.id.rv_notifiacation_center);
        StubServer.settle(center);
        assertTrue(((Switch) interests.getChildAt(1).findViewById(R.id.switch_noti_center)).isChecked());

        ((Switch) center.findViewById(R.id.switch_night_notification)).performClick();
        assertEquals("0", PrefsHelper.getString2(context, AppConstants.NIGHT_NOTIFICATION));
        // Turning off night notifications stores "0" locally and sends it to the server; await
        // returns the stored registration once it is there.
        assertEquals("0", StubServer.await(() -> server.registration(token)).get("noti_in_night"));

        ((Switch) center.findViewById(R.id.switch_notification)).performClick();
        assertEquals("0", PrefsHelper.getString2(context, "noti"));
        // Turning notifications off stores "0" under "noti", hides the rest of the settings and
        // sends notification "0" to the server.
        assertEquals(View.GONE, center.findViewById(R.id.activity_notification_linear_main).getVisibility());
        assertTrue(StubServer.await(() -> "0".equals(server.registration(token).get("notification"))));

        center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        ((Switch) center.findViewById(R.id.switch_notification)).performClick();
        // On a fresh screen, turning notifications back on also resets night notifications to "1"
        // and checks their switch.
        assertEquals("1", PrefsHelper.getString2(context, AppConstants.NIGHT_NOTIFICATION));
        assertTrue(((Switch) center.findViewById(R.id.switch_night_notification)).isChecked());

        // A status other than "ok" for the interests request ends in a "Something Wrong.!" toast.
        PrefsHelper.putString(context, "URL", StubServer.answering(200, "{\"status\":\"closed\"}"));
        StubServer.settle(Robolectric.buildActivity(NotificationCenterActivity.class).setup().get());
        assertEquals("Something Wrong.!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notifiedPostShowsSavesSharesAndGoesBackToMain() throws Exception {
        // The list returned here afterwards holds exactly the one picture URL of post 105.
        List<String> pictures = StubServer.images();
        Intent open = new Intent(context, NotificationDetailActivity.class).putExtra("postid", "105");
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_detail_news_title_bookmark);
        // Waits until the title is filled and returns it.
        assertEquals("Debut director's drama opens to full halls", StubServer.await(() -> title.getText().length() > 0 ? title.getText().toString() : null));
        // Source name and date are joined with one space.
        assertEquals("portal.example 20-May-2024", ((TextView) detail.findViewById(R.id.tv_detail_news_time_bookmark)).getText().toString());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webData)).getLastLoadData().data.contains("opens to full halls.</p>"));
        assertEquals("[http://127.0.0.1/img/105.jpg]", pictures.toString());

        shadowOf(detail).clickMenuItem(R.id.notification_bookmark);
        shadowOf(detail).clickMenuItem(R.id.notification_bookmark);
        // A second bookmark is refused with a toast, so Realm keeps a single item, with the post's
        // id, title, language and three media entries.
        assertEquals("Already Saved!", ShadowToast.getTextOfLatestToast());
        RealmResults<NewsItem> saved = Realm.getDefaultInstance().where(NewsItem.class).findAll();
        assertEquals(1, saved.size());
        assertEquals("105", saved.get(0).getId());
        assertEquals("Debut director's drama opens to full halls", saved.get(0).getTitle());
        assertEquals("en-us", saved.get(0).getLanguage());
        assertEquals(3, saved.get(0).getMedia().size());

        shadowOf(detail).clickMenuItem(R.id.notification_share);
        // The share goes through a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text starts with the title, a newline, the post's link and a newline.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Debut director's drama opens to full halls\nhttp://127.0.0.1/en-us/p/105\n"));

        detail.onBackPressed();
        // Back from a notified post opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // With the server failing, the layout stays visible and neither bookmark nor share starts
        // anything.
        PrefsHelper.putString(context, "URL", StubServer.answering(500, "down"));
        detail = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        StubServer.settle(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_details_news_post).getVisibility());
        shadowOf(detail).clickMenuItem(R.id.notification_bookmark);
        shadowOf(detail).clickMenuItem(R.id.notification_share);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /** Runs the app until it calls System.exit, which is refused; returns "exit status", or null. */
    @SuppressWarnings("removal")
    private static String untilExit(Activity activity) throws InterruptedException {
        // checkPermission is emptied so every other check passes while this manager is installed,
        // and only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The message carries the status, for example "exit 0", which is what the caller
                // compares.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            StubServer.settle(activity);
            return null;
        } catch (SecurityException exit) {
            // The refused exit interrupts settle, so its message becomes the result.
            return exit.getMessage();
        } finally {
            // Removed in every case so later tests run without it.
            System.setSecurityManager(null);
        }
    }
}
