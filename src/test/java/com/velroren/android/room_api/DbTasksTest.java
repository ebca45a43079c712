/*
 * Runs under Robolectric and checks the DbTasks helpers against two databases. Posts in
 * AppDatabase must come back in pages by type and language. Saved news in OfflineDatabase must be
 * stored once per pid, found by language or id, and deleted. Both tests build their rows with the
 * post and saved helpers, so every title is "title " plus the pid, and the assertions rely on
 * that.
 */
package com.velroren.android.room_api;

import android.content.Context;

import com.velroren.android.StubServer;
import com.velroren.android.room_api.database.AppDatabase;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.entity.NewsSaved;
import com.velroren.android.room_api.tasks.DbTasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newFiles() throws Exception {
        // Runs before every test, though the assertions here only touch the local databases.
        StubServer.start();
    }

    @Test
    public void postsComeBackTwentyAtATimeByTypeAndLanguage() throws Exception {
        AppDatabase db = AppDatabase.getInstance(context);
        for (int i = 1; i <= 25; i++) {
            DbTasks.insertNews(db, post(String.valueOf(i), "TopNews", "en-us"));
        }
        // Repeats pid 1 with the same type and language. The pages below still hold 20 + 5 rows,
        // so this duplicate must add no row.
        DbTasks.insertNews(db, post("1", "TopNews", "en-us"));
        // The same pid under another type, and pid 2 under another language, must stay out of the
        // TopNews/en-us pages; the videos query must find its single row.
        DbTasks.insertNews(db, post("1", "videos", "en-us"));
        DbTasks.insertNews(db, post("2", "TopNews", "hi-in"));

        List<NewsPost> first = DbTasks.searchNews(db, 20, 0, "TopNews", "en-us");
        // Offset 20 with limit 20 over the 25 distinct rows leaves 5, and pid 21 must come first.
        List<NewsPost> second = DbTasks.searchNews(db, 20, 20, "TopNews", "en-us");
        assertEquals(20, first.size());
        assertEquals(5, second.size());
        assertEquals("title 21", second.get(0).getTitle());
        assertEquals(1, DbTasks.searchNews(db, 20, 0, "videos", "en-us").size());
        assertTrue(context.getDatabasePath("news-database").exists());
    }

    @Test
    public void savedNewsIsFoundByLanguageAndPidAndDeleted() throws Exception {
        OfflineDatabase db = OfflineDatabase.getInstance(context);
        NewsSaved saved = saved("101", "en-us");
        // The first insert of pid 101 must not return -1. A new object with the same pid must
        // return -1, so a repeated pid is refused.
        assertTrue(DbTasks.insertSavedNews(db, saved) != -1);
        assertEquals(-1, DbTasks.insertSavedNews(db, saved("101", "en-us")));
        DbTasks.insertSavedNews(db, saved("201", "hi-in"));

        List<NewsSaved> english = DbTasks.findSavedNews(db, "en-us");
        assertEquals(1, english.size());
        // The lookup takes the pid as an int, while the entity stores it as the string "101".
        assertEquals("title 101", DbTasks.getNewsById(db, 101).getTitle());

        // Deletes the row read back from the query, not the inserted object; afterwards the id
        // lookup and the language search must both find nothing.
        DbTasks.deleteSavedNews(db, english.get(0));
        assertNull(DbTasks.getNewsById(db, 101));
        assertTrue(DbTasks.findSavedNews(db, "en-us").isEmpty());
        assertTrue(context.getDatabasePath("newssave-database").exists());
    }

    private static NewsPost post(String pid, String slug, String lang) {
        // The last two arguments are the type slug and language that searchNews filters on.
        return new NewsPost(pid, "title " + pid, "content", "2024-05-01 10:20:30", "url", "image", "", "[]", "[]", "Desk", slug, lang);
    }

    private static NewsSaved saved(String pid, String lang) {
        return new NewsSaved(pid, "title " + pid, "content", "2024-05-01 10:20:30", "url", "image", "", "[]", "[]", "Desk", "TopNews", lang);
    }
}
