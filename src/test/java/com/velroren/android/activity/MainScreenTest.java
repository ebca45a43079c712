/*
 * Drives MainActivity under Robolectric against a stub news server and checks the drawer menu, a
 * category screen, the ads pager, the options menu, back handling, device registration for
 * notifications, night mode and the toast for a bad menu answer. Before each test a stub server is
 * started and English is stored as the chosen language, so MainActivity opens directly with a
 * language set. startMain runs the full activity lifecycle and then calls StubServer.settle, the
 * same call the tests make after each step that sends a request and before they assert on its
 * result. started reads the intents Robolectric recorded in the order the activity started them.
 */
package com.velroren.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.velroren.android.R;
import com.velroren.android.StubServer;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.fragment.SelectedCategoryFragmentNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import newsserver.NewsApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Application context shared by the tests to read and write the same preferences the
     * activities use.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can ask the stub server which registration it stored for a token.
     */
    private NewsApiServer server;

    @Before
    public void server() throws Exception {
        server = StubServer.start();
        // storeEnglish writes lang, lang_title, lang_url and URL with synchronous commits, so they
        // are in place before any activity is built.
        StartTest.storeEnglish();
    }

    private MainActivity startMain() throws Exception {
        // setup() takes the activity through create, start and resume, so views and the first
        // requests exist when it returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.settle(main);
        return main;
    }

    private static String started(MainActivity main) {
        // getNextStartedActivity removes and returns the oldest recorded intent, so successive
        // calls return successive starts; callers use it only right after an action that starts an
        // activity.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerMenuOpensACategoryAndBackReturnsToTheTabs() throws Exception {
        MainActivity main = startMain();
        ExpandableListView menu = main.findViewById(R.id.lvExp);
        // The stub's menu answer yields eight drawer groups.
        assertEquals(8, menu.getExpandableListAdapter().getGroupCount());
        // A click on flat position 3 lands on a group header, which the list expands instead of
        // selecting.
        menu.performItemClick(null, 3, 3);
        assertTrue(menu.isGroupExpanded(3));
        StubServer.settle(main);
        // Group 3 is now open and the list is scrolled to the top, so view index 3 is the "Sports"
        // header and index 4 is its first child, "Cricket".
        assertEquals("Sports", ((TextView) menu.getChildAt(3).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Cricket", ((TextView) menu.getChildAt(4).findViewById(android.R.id.text1)).getText().toString());

        // Flat position 4 is the first child of the expanded group, which puts
        // SelectedCategoryFragmentNew into linear_view and sets the action bar title.
        menu.performItemClick(null, 4, 0);
        StubServer.settle(main);
        Fragment category = main.getSupportFragmentManager().findFragmentById(R.id.linear_view);
        assertTrue(category instanceof SelectedCategoryFragmentNew);
        assertEquals("Cricket", main.getSupportActionBar().getTitle().toString());
        RecyclerView posts = category.getView().findViewById(R.id.rv_category_news_post);
        // The stub serves five posts for this category, and the list starts at position 0.
        assertEquals(5, posts.getAdapter().getItemCount());
        assertEquals(0, posts.getChildAdapterPosition(posts.getChildAt(0)));
        posts.scrollToPosition(4);
        // After scrolling to the last row, a bottom pull loads more; the list must still be
        // scrolled away from the top afterwards rather than jumping back to row 0.
        StubServer.pull(category.getView().findViewById(R.id.swipe_category_news), SwipyRefreshLayoutDirection.BOTTOM);
        StubServer.settle(main);
        assertTrue(((LinearLayoutManager) posts.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // With a category fragment showing, back removes it and keeps the activity alive instead
        // of finishing.
        main.onBackPressed();
        StubServer.settle(main);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.linear_view));
        assertFalse(main.isFinishing());

        // Drawer position 0 starts a new MainActivity and finishes this one.
        menu.performItemClick(null, 0, 0);
        assertEquals(MainActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingACategoryBeforeItsAnswerArrivesDoesNotCrash() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        StubServer.settle(main);
        ExpandableListView menu = main.findViewById(R.id.lvExp);
        menu.performItemClick(null, 3, 3);
        StubServer.settle(main);
        // The menu has already loaded, so only requests made after this point get a status 500
        // answer.
        PrefsHelper.putString(context, "URL", StubServer.answering(500, "down"));
        menu.performItemClick(null, 4, 0);
        // Commits the fragment transaction now, so the category fragment exists and has sent its
        // request before the activity is torn down.
        main.getSupportFragmentManager().executePendingTransactions();
        // Destroys the activity while the failing category request is still outstanding.
        controller.pause().stop().destroy();
        // The failure comes after the screen is gone, and must not crash the app.
        StubServer.settle(main);
    }

    @Test
    public void drawerHeaderOpensSavedPostsAndElections() throws Exception {
        MainActivity main = startMain();
        // Each header click records one started intent, and started reads them back in click
        // order.
        main.findViewById(R.id.tv_saved_post).performClick();
        assertEquals(SavedNewsActivityNew.class.getName(), started(main));
        main.findViewById(R.id.tv_is_election).performClick();
        assertEquals(ElectionActivity.class.getName(), started(main));
    }

    @Test
    public void adsFillThePagerAndOpenTheirUrl() throws Exception {
        MainActivity main = startMain();
        // The action bar must have a non-empty title once the first answers are in.
        assertTrue(main.getSupportActionBar().getTitle().length() > 0);
        ViewPager ads = main.findViewById(R.id.ads_pager);
        // The stub supplies two ads; child 0 is the first page's view.
        assertEquals(2, ads.getAdapter().getCount());
        ads.getChildAt(0).findViewById(R.id.iv_ads).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Clicking an ad image opens its URL with ACTION_VIEW.
        assertEquals("http://127.0.0.1/ads/1", view.getDataString());

        // A stub answer that is "ok" but has empty posts and data lists.
        String empty = StubServer.answering(200, "{\"status\":\"ok\",\"posts\":[],\"data\":[]}");
        PrefsHelper.putString(context, "URL", empty);
        // A second MainActivity built on that answer leaves the ads pager without any adapter.
        assertNull(((ViewPager) startMain().findViewById(R.id.ads_pager)).getAdapter());
    }

    @Test
    public void optionsMenuOpensSearchAndSettings() throws Exception {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        assertEquals(SearchActivityNew.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.menu_setting);
        assertEquals(SettingsActivity.class.getName(), started(main));
    }

    @Test
    public void backFromAnotherTabReturnsToTheFirstOnceThenLeaves() throws Exception {
        MainActivity main = startMain();
        ViewPager tabs = main.findViewById(R.id.viewpager);
        // Tab index 2 is moved to first, so the first back press has a tab other than the first to
        // leave.
        tabs.setCurrentItem(2);
        main.onBackPressed();
        // The first back only returns to tab 0; the second, now on tab 0, finishes the activity.
        assertEquals(0, tabs.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuAnswerRegistersTheDeviceForNotifications() throws Exception {
        // The token and the night setting are written before start because registration happens
        // once the menu answer arrives, and the stored map is looked up by this token.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("fcmKey", "token-4")
                .putString(AppConstants.NIGHT_NOTIFICATION, "0").commit();
        startMain();
        Map<String, String> stored = server.registration("token-4");
        assertEquals("en-us", stored.get("curr_lang"));
        assertEquals("0", stored.get("noti_in_night"));
        assertEquals("1", stored.get("notification"));
        // After registering, the app records the notification preference as "Y".
        assertEquals("Y", PrefsHelper.getString2(context, "notification"));
    }

    @Test
    public void nightPreferenceStartsInNightMode() throws Exception {
        // The default night mode is static and outlives the test, so it is saved here and put back
        // at the end.
        int before = AppCompatDelegate.getDefaultNightMode();
        // A "night" value of "0" is what makes the app start in night mode, as both checks below
        // require.
        PrefsHelper.putString(context, "night", "0");
        MainActivity main = startMain();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The activity's configuration must carry the night flag, not only the static default.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        AppCompatDelegate.setDefaultNightMode(before);
    }

    @Test
    public void menuAnswerOtherThanOkShowsAToast() throws Exception {
        // A status other than "ok" in the menu answer.
        PrefsHelper.putString(context, "URL", StubServer.answering(200, "{\"status\":\"error\"}"));
        MainActivity main = startMain();
        assertTrue(ShadowToast.showedToast("Something wrong!"));
        // With that answer a "Something wrong!" toast is shown and the drawer gets no adapter.
        assertNull(((ExpandableListView) main.findViewById(R.id.lvExp)).getExpandableListAdapter());
    }
}
