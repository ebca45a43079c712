/*
 * Robolectric tests for the main screen's news tabs, Big Breaking, Top Stories, Briefs, Videos,
 * Trending and Bulletin: what each shows from the stub server, how pulls page and reload, what a
 * tap opens, and how tabs behave offline, on error answers, after recreation and after the screen
 * is left. english runs before each test and resets preferences and the static loaded flags.
 * openMain builds MainActivity into main, and tab selects a pager index and then finds that
 * fragment through the fragment manager. Every UI step is followed by StubServer.settle, so
 * requests and their callbacks finish before assertions. main is replaced whenever a test builds a
 * new activity, and the helpers always act on the current one.
 */
package com.velroren.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.velroren.android.R;
import com.velroren.android.StubServer;
import com.velroren.android.activity.DetailsNewsActivityNew;
import com.velroren.android.activity.MainActivity;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.tasks.DbTasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** A new app process with English chosen (the tabs' "loaded" flags are per process too). */
    @Before
    public void english() throws Exception {
        String url = StubServer.start().baseUrl() + "en-us/";
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lang", "en-us")
                .putString("lang_url", url).putString("URL", url).commit();
        // The flags are static, so without zeroing them a tab loaded in an earlier test would not
        // start the way it does in a new process.
        TopNewsFragmentNew.loaded = VideoFragmentNew.loaded = 0;
        TredingFragmentNew.dataLoaded = LatestNewsFragmentNew.dataLoaded = 0;
    }

    private void openMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.settle(main);
    }

    /** Selects tab `index` of the pager, as a swipe or a tab click does, and returns its fragment. */
    private <T extends Fragment> T tab(int index, Class<T> type) throws Exception {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(index);
        StubServer.settle(main);
        return fragment(type);
    }

    /**
     * Returns the first fragment of the given class that the manager holds; a tab the pager has
     * not made yet ends in an AssertionError rather than null.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not in the pager");
    }

    private void pull(SwipyRefreshLayout swipe, SwipyRefreshLayoutDirection direction) throws Exception {
        StubServer.pull(swipe, direction);
        StubServer.settle(main);
    }

    /**
     * A list with no adapter yet counts as 0, so the offline and error cases can still compare
     * counts.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Clicks view `id` of row `position`; the post the detail screen was started with. */
    private String open(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // rows on screen can be opened this way.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        return openedPost();
    }

    private String openedPost() {
        // Takes the next started activity; every tab is expected to open the detail screen with
        // "top" set to "Y" and the post as a serialized NewsPost.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsNewsActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("Y", next.getStringExtra("top"));
        return ((NewsPost) next.getSerializableExtra("news")).getPid();
    }

    /** A pull from the bottom puts a further page into the adapter shown, so the list keeps its place. */
    private void pullsAFurtherPageIntoTheShownAdapter(RecyclerView list, SwipyRefreshLayout swipe) throws Exception {
        RecyclerView.Adapter<?> shown = list.getAdapter();
        pull(swipe, SwipyRefreshLayoutDirection.BOTTOM);
        // assertSame compares identity, so even a new adapter holding the same posts fails this
        // check.
        assertSame(shown, list.getAdapter());
    }

    private static void assertPlaceholder(ImageView image) {
        // getCreatedFromResId reports which resource the drawable was made from, so this checks
        // the view currently holds the placeholder.
        assertEquals(R.drawable.placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bigBreakingListsTopFiveBannerAndARowOpensThePost() throws Exception {
        openMain();
        RecyclerView list = tab(0, TopFiveBannerFragmentNew.class).rvTopFiveNews;
        // Six rows for Big Breaking; row 0 is laid out with iv_top_news_img and the later rows
        // with iv_top_news.
        assertEquals(6, count(list));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Island nation hosts regional climate summit", ((TextView) row.findViewById(R.id.tv_top_news_title)).getText().toString());
        assertPlaceholder(row.findViewById(R.id.iv_top_news));
        assertPlaceholder(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_top_news_img));
        // Row 0 opens through its image and row 1 through its whole row layout; "101" and "102"
        // are the stub's first two posts.
        assertEquals("101", open(list, 0, R.id.iv_top_news_img));
        assertEquals("102", open(list, 1, R.id.linear_top_news));
        pullsAFurtherPageIntoTheShownAdapter(list, fragment(TopFiveBannerFragmentNew.class).swipeTopFiveNews);
    }

    @Test
    public void topStoriesPageOnPullsAndARowIsSavedAndShared() throws Exception {
        openMain();
        TopNewsFragmentNew top = tab(2, TopNewsFragmentNew.class);
        // Page one has 10 rows; a bottom pull appends the next 10 for 20, and a top pull reloads
        // page one back to 10.
        assertEquals(10, count(top.rvTopNewsList));
        pullsAFurtherPageIntoTheShownAdapter(top.rvTopNewsList, top.swipeVideoPost);
        assertEquals(20, count(top.rvTopNewsList));
        pull(top.swipeVideoPost, SwipyRefreshLayoutDirection.TOP);
        assertEquals(10, count(top.rvTopNewsList));

        View row = top.rvTopNewsList.findViewHolderForAdapterPosition(1).itemView;
        // Clicks the share icon of row 1 twice, choosing item 0 and then item 1 from the latest
        // popup; together they save the post and start a share.
        for (int item = 0; item < 2; item++) {
            row.findViewById(R.id.iv_top_news_share).performClick();
            ListView menu = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
            menu.performItemClick(null, item, item);
        }
        // The saved list for "en-us" holds "102", the post of the clicked row.
        assertEquals("102", DbTasks.findSavedNews(OfflineDatabase.getInstance(context), "en-us").get(0).getPid());
        // The started activity wraps the send Intent under EXTRA_INTENT; its text joins the title
        // and the image address with a newline.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Island nation hosts regional climate summit\nhttp://127.0.0.1/img/102.jpg"));
    }

    @Test
    public void briefsShowOnePagePerPostAndAPageOpensThePost() throws Exception {
        openMain();
        ViewPager pager = tab(3, BriefNewsFragmentNew.class).pager;
        // Briefs make one page fragment per post, so page one of the feed gives 10 pages.
        assertEquals(10, pager.getAdapter().getCount());
        CategoryNewsDetailPageFragmentNew page = (CategoryNewsDetailPageFragmentNew) ((BriefNewsFragmentNew.PagesAdapter) pager.getAdapter()).getItem(0);
        assertEquals("City council approves new riverside park", page.tvBriefNewsTitle.getText().toString());
        assertTrue(page.tvBriefNewsContent.getText().toString().startsWith("City council approves new riverside park."));
        // The source and the date are joined by a space, the date written as day, short month and
        // year.
        assertEquals("dailyreport.example 20-May-2024", page.tvBriefNewsDate.getText().toString());
        // getTimeAgo takes a yyyy-MM-dd HH:mm:ss string; 20 days is 20 × 86,400,000 =
        // 1,728,000,000 ms before now, worded as "about 20 days ago". The L keeps the product in
        // long arithmetic.
        Date twentyDaysAgo = new Date(System.currentTimeMillis() - 20L * 24 * 60 * 60 * 1000);
        assertEquals("about 20 days ago", page.getTimeAgo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(twentyDaysAgo)));
        page.linearBriefNews.performClick();
        assertEquals("101", openedPost());
    }

    @Test
    public void briefsShowTheirPostsAgainAfterTheSystemRecreatesTheScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        StubServer.settle(main);
        // Briefs is selected before recreate, so the restored pager has to rebuild its page
        // fragments; the first page's title shows it did.
        tab(3, BriefNewsFragmentNew.class);
        main = controller.recreate().get();
        StubServer.settle(main);
        assertEquals("City council approves new riverside park", fragment(CategoryNewsDetailPageFragmentNew.class).tvBriefNewsTitle.getText().toString());
    }

    @Test
    public void aNewMainAfterTheDrawersHomeShowsTopStoriesBriefsAndElectionFromTheirFirstPage() throws Exception {
        // Briefs and the election tab are opened first so that their pages and counters have moved
        // before the drawer starts a new main.
        openMain();
        tab(3, BriefNewsFragmentNew.class);
        tab(1, FragmentElection.class);
        ((ExpandableListView) main.findViewById(R.id.lvExp)).performItemClick(null, 0, 0);
        // The drawer's group 0 starts a new MainActivity, and the test builds it from that very
        // Intent, as the system would.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StubServer.settle(main);
        // Each tab of the new instance must start again from its first page: 10 top stories, 10
        // briefs and 5 election posts.
        RecyclerView top = tab(2, TopNewsFragmentNew.class).rvTopNewsList;
        assertEquals(10, count(top));
        assertEquals("101", open(top, 0, R.id.iv_top_news_img));
        assertEquals(10, tab(3, BriefNewsFragmentNew.class).pager.getAdapter().getCount());
        assertEquals(5, count(tab(1, FragmentElection.class).rvElectionListSlogan));
    }

    @Test
    public void videosAndBulletinShowTheirVideoPostsInTwoColumns() throws Exception {
        openMain();
        RecyclerView videos = tab(4, VideoFragmentNew.class).rvVideoPost;
        RecyclerView bulletin = tab(6, LatestNewsFragmentNew.class).rvLatestNewsPost;
        for (RecyclerView list : new RecyclerView[]{videos, bulletin}) {
            assertEquals(6, count(list));
            // Both grids show 6 posts from page one in two columns.
            assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        }
        // Bulletin's first post is "110" and Videos' second is "119", each opened through
        // linear_video_post.
        assertEquals("110", open(bulletin, 0, R.id.linear_video_post));
        assertEquals("119", open(videos, 1, R.id.linear_video_post));

        // a row recycled for a post without a picture no longer shows the one before
        ReflectionHelpers.<List<NewsPost>>getField(videos.getAdapter(), "newsList").set(1,
                new NewsPost("200", "No picture", "", "", "", "", "", "", "", "", "video", "en-us"));
        // Rebinding the holder shown at position 0 with data position 1 acts like recycling, and
        // thumb is the same ImageView before and after the bind.
        ImageView thumb = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_thumb);
        assertPlaceholder(thumb);
        videos.getAdapter().onBindViewHolder(videos.findViewHolderForAdapterPosition(0), 1);
        assertNull(thumb.getDrawable());
        pullsAFurtherPageIntoTheShownAdapter(videos, fragment(VideoFragmentNew.class).swipeVideoPost);
        pullsAFurtherPageIntoTheShownAdapter(bulletin, fragment(LatestNewsFragmentNew.class).swipeLatestNews);
    }

    @Test
    public void trendingPagesOnAPullFromTheBottomAndReloadsPageOneFromTheTop() throws Exception {
        openMain();
        TredingFragmentNew trending = tab(5, TredingFragmentNew.class);
        // Page one has 10 rows and the next page adds only 2, making 12; a top pull reloads page
        // one back to 10.
        assertEquals(10, count(trending.rvTrendingPost));
        pullsAFurtherPageIntoTheShownAdapter(trending.rvTrendingPost, trending.swipeTrendingPost);
        assertEquals(12, count(trending.rvTrendingPost));
        pull(trending.swipeTrendingPost, SwipyRefreshLayoutDirection.TOP);
        assertEquals(10, count(trending.rvTrendingPost));
    }

    @Test
    public void offlineTabsShowThePostsStoredOnlineOrSayThereIsNoMoreData() throws Exception {
        // Offline with nothing stored, opening main and Briefs gives six toasts, the last being
        // "No more Data Available".
        StubServer.network(false);
        openMain();
        tab(3, BriefNewsFragmentNew.class);
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals("No more Data Available", ShadowToast.getTextOfLatestToast());

        english(); // online, Briefs opened too: each tab stores its posts
        openMain();
        tab(3, BriefNewsFragmentNew.class);
        english(); // the app started again, offline
        StubServer.network(false);
        openMain();
        // read before the Videos and Trending tabs are shown: becoming visible, they go to the server
        assertEquals(6, count(tab(0, TopFiveBannerFragmentNew.class).rvTopFiveNews));
        assertEquals(10, count(tab(2, TopNewsFragmentNew.class).rvTopNewsList));
        assertEquals(10, tab(3, BriefNewsFragmentNew.class).pager.getAdapter().getCount());
        assertEquals(6, count(tab(6, LatestNewsFragmentNew.class).rvLatestNewsPost));
        // 6 and 10 equal the online first pages, so each tab stored one full page.
        assertEquals(6, count(fragment(VideoFragmentNew.class).rvVideoPost));
        assertEquals(10, count(fragment(TredingFragmentNew.class).rvTrendingPost));
    }

    @Test
    public void errorAnswersLeaveTheListsAsTheCodeLeavesThemWithTheirToast() throws Exception {
        openMain();
        TopFiveBannerFragmentNew five = tab(0, TopFiveBannerFragmentNew.class);
        TopNewsFragmentNew top = tab(2, TopNewsFragmentNew.class);
        BriefNewsFragmentNew brief = tab(3, BriefNewsFragmentNew.class);
        VideoFragmentNew video = tab(4, VideoFragmentNew.class);
        TredingFragmentNew trending = tab(5, TredingFragmentNew.class);
        LatestNewsFragmentNew bulletin = tab(6, LatestNewsFragmentNew.class);
        SwipyRefreshLayout[] swipes = {five.swipeTopFiveNews, top.swipeVideoPost, brief.swipeBriefNews,
                video.swipeVideoPost, trending.swipeTrendingPost, bulletin.swipeLatestNews};
        RecyclerView[] lists = {five.rvTopFiveNews, top.rvTopNewsList, video.rvVideoPost, trending.rvTrendingPost, bulletin.rvLatestNewsPost};

        // Every top pull gets a 500: each of the six tabs toasts "Check internet connection." and
        // keeps the rows it had.
        PrefsHelper.putString(context, "URL", StubServer.answering(500, "{}"));
        int toasts = ShadowToast.shownToastCount();
        for (SwipyRefreshLayout swipe : swipes) {
            pull(swipe, SwipyRefreshLayoutDirection.TOP);
            assertEquals("Check internet connection.", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(toasts + 6, ShadowToast.shownToastCount());
        assertEquals(10, brief.pager.getAdapter().getCount());
        // Rows kept, in the order of lists: Big Breaking 6, Top Stories 10, Videos 6, Trending 10,
        // Bulletin 6.
        int[] kept = {6, 10, 6, 10, 6};
        for (int i = 0; i < lists.length; i++) assertEquals(kept[i], count(lists[i]));

        // status other than "ok": a page-1 reload has cleared the list first; Briefs' pager keeps its page fragments
        PrefsHelper.putString(context, "URL", StubServer.answering(200, "{\"status\":\"error\"}"));
        for (SwipyRefreshLayout swipe : swipes) pull(swipe, SwipyRefreshLayoutDirection.TOP);
        // A status other than "ok" adds no toast.
        assertEquals(toasts + 6, ShadowToast.shownToastCount());
        assertEquals(10, brief.pager.getAdapter().getCount());
        for (RecyclerView list : lists) assertEquals(0, count(list));

        // an empty answer to a pull stops its spinner
        PrefsHelper.putString(context, "URL", StubServer.answering(204, ""));
        // Only these three tabs have their spinner checked against the empty answer.
        for (SwipyRefreshLayout swipe : new SwipyRefreshLayout[]{five.swipeTopFiveNews, top.swipeVideoPost, trending.swipeTrendingPost}) {
            swipe.setRefreshing(true);
            pull(swipe, SwipyRefreshLayoutDirection.TOP);
            assertFalse(swipe.isRefreshing());
        }
    }

    @Test
    public void aTabShownRightAfterItsViewIsMadeAsksForItsFirstPageOnce() throws Exception {
        openMain();
        // english resets the flags after main has loaded, so the fragments added below start as
        // they would in a new process.
        english(); // the flags and pages as the app starts with them
        TopNewsFragmentNew top = new TopNewsFragmentNew();
        VideoFragmentNew videos = new VideoFragmentNew();
        TredingFragmentNew trending = new TredingFragmentNew();
        LatestNewsFragmentNew bulletin = new LatestNewsFragmentNew();
        for (Fragment tab : new Fragment[]{top, videos, trending, bulletin}) {
            // commitNow creates the fragment's view at once, so the hint set next comes while that
            // view's first request is pending.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            tab.setUserVisibleHint(true); // before the answer to the view's first request
        }
        StubServer.settle(main);
        // Each count equals exactly one first page, so each fragment added its first page once.
        assertEquals(10, count(top.rvTopNewsList));
        assertEquals(6, count(videos.rvVideoPost));
        assertEquals(10, count(trending.rvTrendingPost));
        assertEquals(6, count(bulletin.rvLatestNewsPost));
    }

    @Test
    public void answersThatComeAfterTheScreenIsLeftDoNotStopTheApp() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        StubServer.settle(main);
        SwipyRefreshLayout[] swipes = {tab(0, TopFiveBannerFragmentNew.class).swipeTopFiveNews, tab(2, TopNewsFragmentNew.class).swipeVideoPost,
                tab(3, BriefNewsFragmentNew.class).swipeBriefNews, tab(4, VideoFragmentNew.class).swipeVideoPost,
                tab(5, TredingFragmentNew.class).swipeTrendingPost, tab(6, LatestNewsFragmentNew.class).swipeLatestNews};
        PrefsHelper.putString(context, "URL", StubServer.answering(500, "{}"));
        for (SwipyRefreshLayout swipe : swipes) StubServer.pull(swipe, SwipyRefreshLayoutDirection.TOP);
        controller.pause().stop().destroy(); // left before the answers: they find their fragments detached
        // No assertion: the test passes if settling the late error answers throws nothing.
        StubServer.settle(main);
    }

    @Test
    public void theFirstGridsLoadInEachNewInstanceAndHideTheirLoadingOnAnyAnswer() throws Exception {
        openMain();
        // The stub's real address is kept so that the later rounds can return to it.
        String url = PrefsHelper.getString2(context, "URL");
        // Four rounds: a 500 answer, an empty 204 answer, then the real server twice.
        String[] urls = {StubServer.answering(500, "{}"), StubServer.answering(204, ""), url, url};
        TopFiveBannerFragment banner = null;
        VideoFragment video = null;
        LatestNewsFragment latest = null;
        for (int i = 0; i < urls.length; i++) { // an error and an empty answer, the first load, then new instances as after a rotation
            PrefsHelper.putString(context, "URL", urls[i]);
            // New fragments are made only when i is 0 or 3, so rounds 1 and 2 reuse round 0's
            // instances and round 3 checks a fresh set loads its first page.
            if (i % 3 == 0) {
                banner = new TopFiveBannerFragment();
                video = new VideoFragment();
                latest = new LatestNewsFragment();
                main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner)
                        .add(android.R.id.content, video).add(android.R.id.content, latest).commitNow();
            }
            // Only the video and latest grids get the visible hint; the banner never does, yet its
            // loading view must still be hidden.
            video.setUserVisibleHint(true);
            latest.setUserVisibleHint(true);
            StubServer.settle(main);
            for (View loading : new View[]{banner.flProcessing, video.frameTopNews, latest.frameTopNews}) {
                assertEquals(View.GONE, loading.getVisibility());
            }
            // Rounds 0 and 1 leave the grids empty; round 2 is round 0's instances finally loading
            // 6 posts, and round 3 is the fresh set doing the same.
            assertEquals(i < 2 ? 0 : 6, count(video.rvVideoPost));
            assertEquals(i < 2 ? 0 : 6, count(latest.rvLatestNewsPost));
        }
    }
}
