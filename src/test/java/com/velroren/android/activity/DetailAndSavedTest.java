/*
 * Drives the post detail, video and saved-posts screens with Robolectric. Each test starts in
 * English, with the share addresses in the preferences and a Picasso that records image requests.
 * It then reaches a post either from the main screen's top-five list (post 102) or from a search
 * for "Watch" (post 128), builds the next activity from the Intent the tap started, and checks the
 * text, web content, menus and Room rows that result. The helpers all follow that path: a tap,
 * then the next started Intent, then a new activity built from it.
 */
package com.velroren.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.velroren.android.R;
import com.velroren.android.StubServer;
import com.velroren.android.extra.FontSize;
import com.velroren.android.extra.FontSizeStore;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.entity.NewsSaved;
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailAndSavedTest {
    /**
     * The title of post 102, the second row of the top-five list; both detail screens and the
     * saved row must show it.
     */
    private static final String TITLE = "Island nation hosts regional climate summit";
    /**
     * The only image of post 102; any screen showing that post must ask Picasso for this address
     * and nothing else.
     */
    private static final String IMAGE = "http://127.0.0.1/img/102.jpg";
    private final Context context = RuntimeEnvironment.getApplication();
    /** The image addresses Picasso was asked to load, in order. */
    private List<String> images;

    /**
     * Runs before each test. images is a fresh recording Picasso, so a test sees only requests
     * made from here on, and the share addresses stored here are the ones the share text must
     * contain.
     */
    @Before
    public void englishWithItsShareUrls() throws Exception {
        StartTest.storeEnglish();
        PrefsHelper.putString(context, "URL_WEBSITE", "http://127.0.0.1/en-us/");
        PrefsHelper.putString(context, "URL_FACEBOOK", "http://127.0.0.1/social/fb/en");
        PrefsHelper.putString(context, "URL_TWITTER", "http://127.0.0.1/social/tw/en");
        images = StubServer.images();
    }

    @Test
    public void aTabRowShowsThePostAtTheFontSizeInNightColours() throws Exception {
        // Large must turn into a web view text zoom of 150, and a night value of "0" must select
        // the dark page.
        new FontSizeStore(context).setFontStyle(FontSize.Large);
        PrefsHelper.putString(context, "night", "0");
        Intent open = click(main(), R.id.rv_top_five_news, 1, R.id.linear_top_news);
        assertEquals("Y", open.getStringExtra("top"));
        // Clears the main screen's thumbnail requests so that assertShows sees only what the
        // detail screen loads.
        images.clear();
        Activity detail = Robolectric.buildActivity(DetailsNewsActivityNew.class, open).setup().get();

        // The time line is "dailynews.example" followed by the post's date, 2024-05-20 20:42:54,
        // shown as 20-May-2024.
        assertShows(detail, TITLE, "dailynews.example 20-May-2024", IMAGE, "<p>" + TITLE + ".</p>");
        WebView web = detail.findViewById(R.id.webData);
        // %23 is the URL-encoded '#', so this checks for a black page with white text, which the
        // black view background matches.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("background-color:%23000;color:%23FFF"));
        assertEquals(Color.BLACK, shadowOf(web).getBackgroundColor());
        assertEquals(150, web.getSettings().getTextZoom());
        // The play overlay stays gone for this post, unlike post 128, which has a video.
        assertEquals(View.GONE, detail.findViewById(R.id.img_video_play).getVisibility());
    }

    @Test
    public void aSearchRowShowsThePostAtTheFontSizeInDayColours() throws Exception {
        // Small sets a fixed font size from the small web view dimension instead of a zoom; with
        // no night preference the page is white with black text.
        new FontSizeStore(context).setFontStyle(FontSize.Small);
        Intent open = searchRow();
        assertEquals("N", open.getStringExtra("top"));
        images.clear();
        Activity detail = Robolectric.buildActivity(DetailsNewsActivityNew.class, open).setup().get();

        assertShows(detail, "Watch: street food festival in pictures", "dailynews.example 17-May-2024",
                "http://127.0.0.1/img/128.jpg", "<p>Watch: street food festival in pictures.</p>");
        WebView web = detail.findViewById(R.id.webData);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("background-color:%23FFF;color:%23000"));
        assertEquals((int) detail.getResources().getDimension(R.dimen.standard_small_text_size_webview),
                web.getSettings().getDefaultFixedFontSize());
    }

    @Test
    public void aPostOfTwentyDaysAgoSaysSoAndAScreenWithoutAPostSharesNothing() throws Exception {
        // Twenty days before now, in the same layout as the server's dates. 20L keeps the product
        // in long: 25 days would already be 2,160,000,000 ms, past the int maximum of
        // 2,147,483,647.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 20L * 24 * 60 * 60 * 1000));
        NewsPost post = new NewsPost("1", TITLE, "<p>" + TITLE + "</p>", date, "http://127.0.0.1/en-us/p/1", "", "", "", "", "", "top", "en-us");
        // The post travels whole as a Serializable extra; the tab list sends "top" as "Y" and
        // search sends "N".
        Intent open = new Intent(context, DetailsNewsActivityNew.class).putExtra("top", "Y").putExtra("news", post);
        Activity detail = Robolectric.buildActivity(DetailsNewsActivityNew.class, open).setup().get();
        // Older posts show a relative age instead of the calendar date.
        assertEquals("dailynews.example about 20 days ago", ((TextView) detail.findViewById(R.id.tv_detail_news_time_bookmark)).getText().toString());

        open.removeExtra("top");
        // Without "top" and with a link as data, the share menu must start no activity at all.
        open.setData(Uri.parse("http://127.0.0.1/en-us/p/1")); // as from a link
        detail = Robolectric.buildActivity(DetailsNewsActivityNew.class, open).setup().get();
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theMenuSavesOnceSharesTheLinkAndThePlayButtonOpensTheVideo() throws Exception {
        Activity detail = Robolectric.buildActivity(DetailsNewsActivityNew.class, searchRow()).setup().get();
        shadowOf(detail).clickMenuItem(R.id.action_bookmark);
        assertEquals("Saved Successfully.", ShadowToast.getTextOfLatestToast());
        // A second save of the same post is refused, and Room still holds exactly one row.
        shadowOf(detail).clickMenuItem(R.id.action_bookmark);
        assertEquals("Already Saved!", ShadowToast.getTextOfLatestToast());
        List<NewsSaved> saved = DbTasks.findSavedNews(OfflineDatabase.getInstance(context), "en-us");
        assertEquals(1, saved.size());
        assertEquals("128", saved.get(0).getPid());
        assertTrue(context.getDatabasePath("newssave-database").exists());

        shadowOf(detail).clickMenuItem(R.id.action_share);
        // Share starts an Intent that wraps the ACTION_SEND one in EXTRA_INTENT, as a chooser
        // does.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must carry the post link and all three addresses stored in the @Before step.
        for (String part : new String[]{"http://127.0.0.1/en-us/p/128", "http://127.0.0.1/social/tw/en", "http://127.0.0.1/social/fb/en", "http://127.0.0.1/en-us/"}) {
            assertTrue(text, text.contains(part));
        }

        // Post 128 has a video address, so the play overlay shows, and tapping the image opens the
        // player with that address.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_video_play).getVisibility());
        Intent video = click(detail, detail.findViewById(R.id.iv_detail_news_image_bookmark));
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1/video/128.mp4", video.getStringExtra("video_url"));
    }

    @Test
    public void theVideoPlayerGetsTheUrlOnStartAndIsReleasedOnStop() throws Exception {
        Activity detail = Robolectric.buildActivity(DetailsNewsActivityNew.class, searchRow()).setup().get();
        Intent video = click(detail, detail.findViewById(R.id.iv_detail_news_image_bookmark));
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, video).setup();
        // The player sits in a private field of the player view; the uri of its media source shows
        // which address it was given.
        SimpleExoPlayer player = ReflectionHelpers.getField(screen.get().findViewById(R.id.player_view), "player");
        assertEquals("http://127.0.0.1/video/128.mp4", ReflectionHelpers.getField(ReflectionHelpers.getField(player, "mediaSource"), "uri").toString());
        assertTrue(player.getPlayWhenReady());
        // Stopping the screen must release the player; pause comes first because the lifecycle
        // requires it.
        screen.pause().stop();
        assertTrue(ReflectionHelpers.<Boolean>getField(player, "released"));
    }

    @Test
    public void aTabRowSaveReadsBackWithItsOwnColumns() throws Exception {
        saveFromTabRow();
        // Looked up by the id 102; each getter must return the column it is named after.
        NewsSaved saved = DbTasks.getNewsById(OfflineDatabase.getInstance(context), 102);
        assertEquals(Arrays.asList(TITLE, "2024-05-20 20:42:54", "http://127.0.0.1/en-us/p/102", IMAGE, "News Desk", "en-us"),
                Arrays.asList(saved.getTitle(), saved.getDate(), saved.getPostUrl(), saved.getS3AttachmentsUrl(), saved.getAuthor(), saved.getLang()));
    }

    @Test
    public void savedPostsListTheLanguagesPostsAndADeleteRemovesOne() throws Exception {
        MainActivity main = saveFromTabRow();
        // The saved post is English, so with the language set to hi-in the list is empty and the
        // blank message shows.
        PrefsHelper.putString(context, "lang", "hi-in");
        // Each call builds a new activity, which reads the language preference as it stands at
        // that moment.
        Activity saved = savedPosts(main);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.tv_blank).getVisibility());

        PrefsHelper.putString(context, "lang", "en-us");
        images.clear();
        saved = savedPosts(main);
        assertEquals(View.GONE, saved.findViewById(R.id.tv_blank).getVisibility());
        RecyclerView list = saved.findViewById(R.id.rv_bookmark_news);
        assertEquals(TITLE, ((TextView) list.getChildAt(0).findViewById(R.id.tv_top_news_title)).getText().toString());
        // The single row asks Picasso for the post's image exactly once.
        assertEquals(Arrays.asList(IMAGE), images);

        list.getChildAt(0).findViewById(R.id.iv_delete_post).performClick();
        // The delete icon opens a popup; choosing delete must empty both the adapter and Room.
        choose(R.id.menu_delete);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DbTasks.findSavedNews(OfflineDatabase.getInstance(context), "en-us").isEmpty());
    }

    @Test
    public void aSavedRowOpensItsPostReadBackFromRoom() throws Exception {
        Activity saved = savedPosts(saveFromTabRow());
        Intent open = click(saved, R.id.rv_bookmark_news, 0, R.id.linear_top_news);
        // The saved row passes the post id as a string extra, and the bookmark detail screen reads
        // the post back from Room by that id.
        assertEquals("102", open.getStringExtra("id"));
        images.clear();
        Activity detail = Robolectric.buildActivity(BookmarkDetailActivityNew.class, open).setup().get();
        // This screen shows the name portal.example, unlike the tab-row detail.
        assertShows(detail, TITLE, "portal.example 20-May-2024", IMAGE, "<p>" + TITLE + ".</p>");
    }

    /**
     * Checks the screen's title and time line, that the given image is the only one Picasso was
     * asked for since the last clear, and that the web page holds the content.
     */
    private void assertShows(Activity detail, String title, String time, String image, String content) {
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_detail_news_title_bookmark)).getText().toString());
        assertEquals(time, ((TextView) detail.findViewById(R.id.tv_detail_news_time_bookmark)).getText().toString());
        assertEquals(Arrays.asList(image), images);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webData)).getLastLoadData().data.contains(content));
    }

    private static MainActivity main() throws Exception {
        // settle gives the main screen time to load its lists before any row is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.settle(main);
        return main;
    }

    /** Saves the second Big Breaking post (102) through its row's popup menu. */
    private static MainActivity saveFromTabRow() throws Exception {
        // Row 1 of the top-five list is post 102; its share icon opens the popup that holds the
        // save item.
        MainActivity main = main();
        ((RecyclerView) main.findViewById(R.id.rv_top_five_news)).getChildAt(1).findViewById(R.id.iv_top_news_share).performClick();
        choose(R.id.menu_save);
        return main;
    }

    private static Activity savedPosts(MainActivity main) {
        // Tapping savedPostText starts the saved-posts screen, which is then built from that
        // Intent.
        main.savedPostText.performClick();
        return Robolectric.buildActivity(SavedNewsActivityNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Searches "Watch" and taps the second result (128, a post with a video). */
    private static Intent searchRow() throws Exception {
        SearchActivityNew search = Robolectric.buildActivity(SearchActivityNew.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("Watch");
        // The search runs when the view with id click is tapped; settle waits for the results to
        // arrive.
        search.findViewById(R.id.click).performClick();
        StubServer.settle(search);
        // Row 1 of the results is post 128, the post with a video.
        return click(search, R.id.rv_trending_post, 1, R.id.linear_top_news);
    }

    private static Intent click(Activity activity, int list, int position, int view) {
        // getChildAt counts only rows laid out on screen, so position must be visible; an
        // off-screen row gives null.
        return click(activity, ((RecyclerView) activity.findViewById(list)).getChildAt(position).findViewById(view));
    }

    private static Intent click(Activity activity, View view) {
        view.performClick();
        // Returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the item of the popup menu shown last. */
    private static void choose(int itemId) {
        // Robolectric keeps the last popup shown; its content is a ListView whose items are the
        // menu's MenuItems.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            // Clicks every item with that id; if none matches, nothing is clicked.
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
            }
        }
    }
}
