/*
 * Robolectric tests for the election tab in the main pager and for the separate election screen:
 * tab titles, party results, paged posts, error toasts, recreation and answers that arrive late.
 * Before each test english starts a stub server, and base then writes the language and both
 * address preferences, so the next activity asks either that server or one that answers with a
 * fixed status and body. After an activity is built or a UI step is taken, StubServer.settle lets
 * pending requests and their callbacks finish before anything is asserted. The h2000dp qualifier
 * makes the screen tall enough that getChildAt reaches every result and post row the assertions
 * read.
 */
package com.velroren.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.velroren.android.R;
import com.velroren.android.StubServer;
import com.velroren.android.activity.DetailsNewsActivityNew;
import com.velroren.android.activity.ElectionActivity;
import com.velroren.android.activity.MainActivity;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.entity.NewsPost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ElectionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** The image addresses Picasso was asked for. */
    private List<String> icons;
    private String url;

    @Before
    public void english() throws Exception {
        // icons is read again inside await in assertResults, so it has to be the list the stub
        // server keeps filling as images are requested.
        url = StubServer.start().baseUrl() + "en-us/";
        icons = StubServer.images();
    }

    /**
     * Writes "lang", "lang_url" and "URL" in one edit; commit, unlike apply, finishes the write
     * before the next activity reads it.
     */
    private void base(String base) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("lang", "en-us").putString("lang_url", base).putString("URL", base).commit();
    }

    /**
     * Casts pager item 1 to the election fragment, which is valid only while an election tab
     * exists; with no election, index 1 holds Top Stories and the cast fails.
     */
    private static FragmentElection election(ViewPager pager) {
        return (FragmentElection) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
    }

    /**
     * Collects every title of the tab strip in order, so a whole expected list can be compared at
     * once.
     */
    private static List<String> tabs(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_news);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void mainAddsOneTabPerElectionAfterBigBreakingAndOnlyTheFixedTabsWithout() throws Exception {
        base(url);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.settle(main);
        // With the stub's election data, one tab, "State Polls 2024", sits at index 1 between Big
        // Breaking and the five fixed tabs.
        assertEquals(List.of("Big Breaking", "State Polls 2024", "Top Stories", "Briefs", "Videos", "Trending", "Bulletin"), tabs(main));

        // A 200 answer whose status is "closed" leaves the election tab out, so only the six fixed
        // titles remain.
        base(StubServer.answering(200, "{\"status\":\"closed\"}"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.settle(main);
        assertEquals(List.of("Big Breaking", "Top Stories", "Briefs", "Videos", "Trending", "Bulletin"), tabs(main));
    }

    @Test
    public void electionTabShowsPartyResultsAndPagedPostsThatOpenDetails() throws Exception {
        base(url);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.settle(main);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Selecting the tab starts its loading, so the test settles again before reading the
        // results and the first page of posts.
        pager.setCurrentItem(1);
        StubServer.settle(main);
        View page = ((FragmentElection) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1)).getView();
        assertEquals("State Polls 2024", ((TextView) page.findViewById(R.id.tv_election_name)).getText().toString());
        assertResults(page.findViewById(R.id.rv_list_election));

        RecyclerView posts = page.findViewById(R.id.rv_election_list_slogan);
        // The first page gives 5 posts, and the static AppConstants.electionPage ends at 2, one
        // past the page just loaded.
        assertEquals(5, posts.getAdapter().getItemCount());
        assertEquals(2, AppConstants.electionPage);
        SwipyRefreshLayout swipe = page.findViewById(R.id.swipe_video_post);
        // A bottom pull loads the next page: the count stays at 5 and the counter moves from 2 to
        // 3.
        StubServer.pull(swipe, SwipyRefreshLayoutDirection.BOTTOM);
        StubServer.settle(main);
        assertEquals(5, posts.getAdapter().getItemCount());
        assertEquals(3, AppConstants.electionPage);
        // A top pull reloads page one and brings the counter back to 2.
        StubServer.pull(swipe, SwipyRefreshLayoutDirection.TOP);
        StubServer.settle(main);
        assertEquals(5, posts.getAdapter().getItemCount());
        assertEquals(2, AppConstants.electionPage);

        // Tapping the image of the first row starts the details screen with that post as a
        // serialized NewsPost; the first election post has id "109".
        posts.getChildAt(0).findViewById(R.id.iv_top_news_img).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsNewsActivityNew.class.getName(), details.getComponent().getClassName());
        assertEquals("109", ((NewsPost) details.getSerializableExtra("news")).getPid());
    }

    @Test
    public void showingTheTabWhileItsFirstPageIsLoadingDoesNotAddItTwice() throws Exception {
        base(url);
        // dataLoaded is static and outlives a single test, so it is zeroed to make the fragment
        // start as it would in a new process.
        FragmentElection.dataLoaded = 0;
        // Only create runs at this point, so the lifecycle callback is registered before the pager
        // makes its fragments.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The tab is shown as soon as its view is made, while its first page is still on the way.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The visible hint arrives while the request made at view creation is still
                // pending; 5 posts, not more, shows the first page was added only once.
                if (f instanceof FragmentElection) f.setUserVisibleHint(true);
            }
        }, false);
        // The remaining lifecycle steps that setup would run are called by hand, in the same
        // order.
        MainActivity main = controller.start().postCreate(null).resume().visible().get();
        StubServer.settle(main);
        assertEquals(5, election(main.findViewById(R.id.viewpager)).rvElectionListSlogan.getAdapter().getItemCount());
    }

    @Test
    public void anAnswerOtherThanOkClosesTheDialogAndALateOneIsDroppedOnceTheScreenIsLeft() throws Exception {
        base(url);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StubServer.settle(controller.get());
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        // "URL" changes only after the first load has settled, so only the pull below goes to the
        // "closed" server.
        PrefsHelper.putString(context, "URL", StubServer.answering(200, "{\"status\":\"closed\"}"));
        StubServer.pull(election(pager).swipeVideoPost, SwipyRefreshLayoutDirection.TOP);
        StubServer.settle(controller.get());
        // The loading dialog is dismissed even though the status is not ok.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // This pull is still in flight when the activity is destroyed; the test has no assertion
        // and passes as long as settling the late answer throws nothing.
        StubServer.pull(election(pager).swipeVideoPost, SwipyRefreshLayoutDirection.TOP);
        controller.pause().stop().destroy();
        StubServer.settle(controller.get());
    }

    @Test
    public void theTabIsShownAgainAfterTheSystemRecreatesTheScreen() throws Exception {
        base(url);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StubServer.settle(controller.get());
        // recreate saves and rebuilds the activity; the new instance must show the tab and the
        // election name again after it settles.
        MainActivity main = controller.recreate().get();
        StubServer.settle(main);
        assertEquals(List.of("Big Breaking", "State Polls 2024", "Top Stories", "Briefs", "Videos", "Trending", "Bulletin"), tabs(main));
        assertEquals("State Polls 2024", ((TextView) main.findViewById(R.id.tv_election_name)).getText().toString());
    }

    @Test
    public void electionScreenShowsAPagePerElectionWithItsResults() throws Exception {
        base(url);
        // ElectionActivity is started with an explicit Intent that carries no extras.
        ElectionActivity election = Robolectric.buildActivity(ElectionActivity.class, new Intent(context, ElectionActivity.class)).setup().get();
        StubServer.settle(election);
        ViewPager pager = election.findViewById(R.id.vp_election_activity);
        // One pager page per election the stub returns, and it returns one.
        assertEquals(1, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("State Polls 2024", ((TextView) page.findViewById(R.id.tv_election_name)).getText().toString());
        assertResults(page.findViewById(R.id.rv_list_election));
    }

    /**
     * Checks the four result rows in server order by party name, lead and won, then waits until
     * each party's icon has been requested.
     */
    private void assertResults(RecyclerView results) throws Exception {
        String[][] rows = {{"SRP", "12", "30"}, {"GVF", "9", "24"}, {"UFL", "4", "11"}, {"IND", "1", "3"}};
        List<String> expectedIcons = new ArrayList<>();
        assertEquals(rows.length, results.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            View row = results.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_party_name)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_lead)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.tv_won)).getText().toString());
            expectedIcons.add("http://127.0.0.1/icons/" + rows[i][0].toLowerCase() + ".png");
        }
        // Icons load asynchronously, so await polls until every expected address is in the
        // recorded list; on failure the list itself is the message.
        assertTrue(icons.toString(), StubServer.await(() -> icons.containsAll(expectedIcons)));
    }

    @Test
    public void aFailedElectionRequestToastsOnBothScreens() throws Exception {
        base(StubServer.answering(500, "down"));
        StubServer.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Only loadTabs says this on an HTTP error (the menu is silent, the ads say "Check internet connection.").
        assertTrue(ShadowToast.showedToast("Something wrong!"));

        // reset clears the toasts from the main screen, so the next check reads only the election
        // screen's toast.
        ShadowToast.reset();
        ElectionActivity election = Robolectric.buildActivity(ElectionActivity.class, new Intent(context, ElectionActivity.class)).setup().get();
        StubServer.settle(election);
        assertEquals("Something wrong!", ShadowToast.getTextOfLatestToast());
        // After the failed request no adapter is ever set on the election pager.
        assertNull(((ViewPager) election.findViewById(R.id.vp_election_activity)).getAdapter());

        // An address on port 1 gives a request that fails without any HTTP answer; the progress
        // dialog must still be closed.
        base("http://127.0.0.1:1/");
        StubServer.settle(Robolectric.buildActivity(ElectionActivity.class, new Intent(context, ElectionActivity.class)).setup().get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
