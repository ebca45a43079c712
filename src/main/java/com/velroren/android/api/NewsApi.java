/*
 * Wraps ApiService calls in a single NewsApi object whose methods build a Retrofit Call from their
 * arguments and enqueue it. Each request therefore runs asynchronously, and its result reaches the
 * given ApiCallback. The ApiService used by all methods is a static field, refreshed from
 * ApiClient's current Retrofit instance on every getInstance or getInstanceWithUrl call. The
 * constructor is private, so callers can reach the object only through those two methods, and
 * apiService is always set before any request method runs.
 */
package com.velroren.android.api;

import okhttp3.ResponseBody;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;

import com.velroren.android.model.BannerResponse;
import com.velroren.android.model.MenuResponse;
import com.velroren.android.model.PagedVideoPostsResponse;
import com.velroren.android.model.PostsResponse;
import com.velroren.android.model.ShareResponse;
import com.velroren.android.response.NewsResponse;

public class NewsApi {
    private static ApiService apiService;
    /**
     * Created once at class load; both factory methods return this same object.
     */
    private static NewsApi instance = new NewsApi();

    private NewsApi() {
    }

    public static NewsApi getInstance() {
        // Re-created on each call, so a base URL changed through getInstanceWithUrl carries over
        // to later getInstance calls.
        apiService = ApiClient.getClient().create(ApiService.class);
        return instance;
    }

    public static NewsApi getInstanceWithUrl(String change_url) {
        // Changes the base URL for the whole app, since ApiClient replaces both
        // AppConstants.baseUrl and its shared Retrofit instance.
        apiService = ApiClient.changeBaseUrl(change_url).create(ApiService.class);

        Log.e("HINDI", "getChangeURL: IN API" +change_url);

        return instance;
    }

    public void getMainMenu(Context context, String AUTH, ApiCallback<MenuResponse> apiCallback) {
        Call<MenuResponse> call = apiService.fetchMainMenu(AUTH);
        // enqueue returns at once; the callback later receives the decoded MenuResponse or the
        // failure.
        call.enqueue(apiCallback);
    }

    public void getPosts(Context context, String page, String AUTH, ApiCallback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = apiService.fetchPosts(page, AUTH);
        call.enqueue(apiCallback);
    }

    public void searchPosts(Context context, String search, String page, String AUTH, ApiCallback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = apiService.searchPosts(search, page, AUTH);
        call.enqueue(apiCallback);
    }

    public void insertInterests(Context context, String AUTH, String int_status, String news_id, String noti_token, ApiCallback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = apiService.insertInterests(AUTH, int_status, news_id, noti_token);
        call.enqueue(apiCallback);
    }

    public void registerNotification(Context context, String AUTH, String noti_token, String device, String lang, String noti_in_night, String noti, ApiCallback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = apiService.insertNotification(AUTH, noti_token, device, lang, noti_in_night, noti);
        call.enqueue(apiCallback);
    }

    public void getLanguagesStatus(Context context, String auth, ApiCallback<ShareResponse> apiCallback) {
        Call<ShareResponse> call = apiService.fetchLanguagesStatus(auth);
        call.enqueue(apiCallback);
    }

    public void getPostDetail(Context context, String post_id, String AUTH, ApiCallback<PostsResponse> apiCallback) {
        Call<PostsResponse> call = apiService.fetchPostDetail(post_id, AUTH);
        call.enqueue(apiCallback);
    }

    public void getPostsByCategory(Context context, String page, String category_slug, String AUTH, ApiCallback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = apiService.fetchPostsByCategory(page, category_slug, AUTH);
        call.enqueue(apiCallback);
    }

    public void getAds(Context context, String AUTH, ApiCallback<BannerResponse> apiCallback) {
        Call<BannerResponse> call = apiService.fetchAds(AUTH);
        call.enqueue(apiCallback);
    }

    public void getInterests(Context context, String auth, String noti_token, ApiCallback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = apiService.fetchInterests(auth, noti_token);
        call.enqueue(apiCallback);
    }

    public void getCategoryPosts(Context context, String page, String category_slug, String AUTH, ApiCallback<PagedVideoPostsResponse> apiCallback) {
        // Sends the same fields as getPostsByCategory but gets a decoded PagedVideoPostsResponse
        // instead of a raw body.
        Call<PagedVideoPostsResponse> call = apiService.fetchCategoryPosts(page, category_slug, AUTH);
        call.enqueue(apiCallback);
    }

    public void getElectionStatus(Context context, String auth, ApiCallback<NewsResponse> apiCallback) {
        Call<NewsResponse> call = apiService.fetchElectionStatus(auth);
        call.enqueue(apiCallback);
    }

}
