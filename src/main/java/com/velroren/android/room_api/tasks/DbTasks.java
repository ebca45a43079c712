/*
 * Makes DAO calls on the news and saved-news databases synchronous for the caller. Each public
 * static method creates a single-use AsyncTask, starts it on the AsyncTask background executor and
 * blocks on get() until doInBackground returns. Each task keeps its arguments in final fields and
 * makes one DAO call. The calling thread therefore waits for the query, and a thread interrupt
 * surfaces as InterruptedException.
 */
package com.velroren.android.room_api.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.velroren.android.room_api.database.AppDatabase;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.entity.NewsSaved;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class DbTasks {

    /**
     * The task's Long result carries the DAO insert's return value, and it is unboxed here to
     * long.
     */
    public static long insertSavedNews(OfflineDatabase offlineDatabase, NewsSaved newsSaved) throws InterruptedException, ExecutionException {
        return new InsertSavedNewsTask(offlineDatabase, newsSaved).execute().get();
    }
    /**
     * The Integer pid goes unchanged to getByPid, and whatever that lookup returns, including for
     * a missing row, is passed back as is.
     */
    public static NewsSaved getNewsById(OfflineDatabase offlineDatabase, Integer pid) throws InterruptedException, ExecutionException {
        return new GetNewsByIdTask(offlineDatabase, pid).execute().get();
    }

    /**
     * Reads up to limit posts of the slug and language, skipping offset. The DAO receives the
     * arguments as (slug, limit, offset, language), not in the order this method takes them.
     */
    public static List<NewsPost> searchNews(AppDatabase appDatabase, int limit, int offset,String slug,String language) throws InterruptedException, ExecutionException {
        return new SearchNewsTask(appDatabase, limit, offset,slug,language).execute().get();
    }

    /**
     * Returns the getByLang result for the language without filtering or copying it.
     */
    public static List<NewsSaved> findSavedNews(OfflineDatabase offlineDatabase,String language) throws InterruptedException, ExecutionException {
        return new FindSavedNewsTask(offlineDatabase,language).execute().get();
    }

    /**
     * Blocks until the row is written; a failed insert reaches the caller as ExecutionException.
     */
    public static void insertNews(AppDatabase appDatabase, NewsPost news) throws InterruptedException, ExecutionException {
        new InsertNewsTask(appDatabase, news).execute().get();
    }
    /**
     * As with insertNews, it waits for the delete.
     */
    public static void deleteSavedNews(OfflineDatabase offlineDatabase, NewsSaved newsSaved) throws InterruptedException, ExecutionException {
        new DeleteSavedNewsTask(offlineDatabase, newsSaved).execute().get();
    }

    /**
     * A new task is built on every call because an AsyncTask instance can be executed only once.
     */
    private static class InsertNewsTask extends AsyncTask<Void, Void, Void> {

        private final AppDatabase appDatabase;
        private final NewsPost news;

        InsertNewsTask(AppDatabase appDatabase, NewsPost news) {
            this.appDatabase = appDatabase;
            this.news = news;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            appDatabase.newsDao().insert(news);
            return null;
        }
    }

    /**
     * Holds the paging arguments unchanged; limit and offset are not range-checked here.
     */
    private static class SearchNewsTask extends AsyncTask<Void, Void, List<NewsPost>> {

        private final AppDatabase appDatabase;
        private final int limit;
        private final int offset;
        private final String slug;
        private final String language;


        SearchNewsTask(AppDatabase appDatabase, int limit, int offset,String slug,String language) {
            this.appDatabase = appDatabase;
            this.limit = limit;
            this.offset = offset;
            this.slug = slug;
            this.language = language;

        }

        @Override
        protected List<NewsPost> doInBackground(Void... voids) {
            return appDatabase.newsDao().queryBySlug(slug,limit,offset,language);
        }
    }

    /**
     * The Long result type lets the insert's value come back through get().
     */
    private static class InsertSavedNewsTask extends AsyncTask<Void, Void, Long> {

        private final OfflineDatabase offlineDatabase;
        private final NewsSaved savedNews;

        InsertSavedNewsTask(OfflineDatabase offlineDatabase, NewsSaved savedNews) {
            this.offlineDatabase = offlineDatabase;
            this.savedNews = savedNews;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            // A pid conflict is handled however the DAO's insert defines it; this task adds no
            // handling.
            return offlineDatabase.savedNewsDao().insert(savedNews);
        }
    }

    private static class FindSavedNewsTask extends AsyncTask<Void, Void, List<NewsSaved>> {

        private final OfflineDatabase offlineDatabase;
        private final String language;

        FindSavedNewsTask(OfflineDatabase offlineDatabase,String language) {
            this.offlineDatabase = offlineDatabase;
            this.language = language;
        }

        @Override
        protected List<NewsSaved> doInBackground(Void... voids) {
            return offlineDatabase.savedNewsDao().getByLang(language);
        }
    }

    /**
     * Result type Void: the caller learns only that the delete finished or threw.
     */
    private static class DeleteSavedNewsTask extends AsyncTask<Void, Void, Void> {

        private final OfflineDatabase offlineDatabase;
        private final NewsSaved newsSaved;

        DeleteSavedNewsTask(OfflineDatabase offlineDatabase, NewsSaved newsSaved) {
            this.offlineDatabase = offlineDatabase;
            this.newsSaved = newsSaved;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            offlineDatabase.savedNewsDao().delete(newsSaved);
            return null;
        }
    }
    /**
     * Looks up one saved post by pid on the background thread.
     */
    private static class GetNewsByIdTask extends AsyncTask<Void, Void, NewsSaved> {

        private final OfflineDatabase offlineDatabase;
        private final  Integer id;

        GetNewsByIdTask(OfflineDatabase offlineDatabase,Integer id) {
            this.offlineDatabase = offlineDatabase;
            this.id = id;
        }

        @Override
        protected NewsSaved doInBackground(Void... voids) {
            // Logs the requested id at error level under the tag "TAG" before each lookup.
            Log.e("TAG", "onCreate:Integer.parseInt(value) ::  "+ id);
            return offlineDatabase.savedNewsDao().getByPid(id);
        }
    }


}
