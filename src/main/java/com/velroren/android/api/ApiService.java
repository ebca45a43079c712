/*
 * Declares the Retrofit endpoints, each a POST to a path resolved against the base URL set in
 * ApiClient and each carrying an AUTH field. Several methods share the ashoka_get_posts path and
 * differ only in which fields they send and how the reply is decoded. The reply comes back either
 * as a raw ResponseBody for the caller to parse or as a Gson-mapped model.
 */
package com.velroren.android.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.velroren.android.model.BannerResponse;
import com.velroren.android.model.MenuResponse;
import com.velroren.android.model.PagedVideoPostsResponse;
import com.velroren.android.model.PostsResponse;
import com.velroren.android.model.ShareResponse;
import com.velroren.android.response.NewsResponse;

// Form-encoded POST endpoints; every parameter is sent as a form field.
public interface ApiService {

    @FormUrlEncoded
    @POST("mobile_main_menu")
    Call<MenuResponse> fetchMainMenu(@Field("AUTH") String AUTH);

    @FormUrlEncoded
    @POST("ashoka_get_posts")
    Call<ResponseBody> fetchPosts(@Field("page") String page,@Field("AUTH") String AUTH);

    @FormUrlEncoded
    @POST("ashoka_get_posts")
    Call<ResponseBody> fetchPostsByCategory(@Field("page") String page,@Field("category_slug") String category_slug,@Field("AUTH") String AUTH);

    /**
     * The Java parameter news_id is sent under the form name id.
     */
    @FormUrlEncoded
    @POST("ashoka_insert_interests")
    Call<ResponseBody> insertInterests(
            @Field("AUTH") String AUTH,
            @Field("int_status") String int_status,
            @Field("id") String news_id,
            @Field("noti_token") String noti_token);

    /**
     * Parameter names differ from field names here: device goes out as IS_IOS, lang as curr_lang
     * and noti as notification.
     */
    @FormUrlEncoded
    @POST("mobile_notification_insert")
    Call<ResponseBody> insertNotification(
            @Field("AUTH") String AUTH,
            @Field("noti_token") String noti_token,
            @Field("IS_IOS") String device,
            @Field("curr_lang") String lang,
            @Field("noti_in_night") String noti_in_night,
            @Field("notification") String noti);

    @FormUrlEncoded
    @POST("mobile_languages_status")
    Call<ShareResponse> fetchLanguagesStatus(@Field("AUTH") String auth);

    /**
     * Same path as fetchPosts, but it sends post_id instead of page and decodes the reply as
     * PostsResponse.
     */
    @FormUrlEncoded
    @POST("ashoka_get_posts")
    Call<PostsResponse> fetchPostDetail(@Field("post_id") String post_id,@Field("AUTH") String AUTH);

    /**
     * Same fields as fetchPostsByCategory; only the reply type differs.
     */
    @FormUrlEncoded
    @POST("ashoka_get_posts")
    Call<PagedVideoPostsResponse> fetchCategoryPosts(@Field("page") String page,@Field("category_slug") String category_slug,@Field("AUTH") String AUTH);

    @FormUrlEncoded
    @POST("ashoka_get_ads")
    Call<BannerResponse> fetchAds(@Field("AUTH") String auth);

    @FormUrlEncoded
    @POST("ashoka_get_interests_list")
    Call<ResponseBody> fetchInterests(@Field("AUTH") String auth,@Field("noti_token") String noti_token);

    @FormUrlEncoded
    @POST("ashoka_search_results")
    Call<ResponseBody> searchPosts(@Field("search") String search,@Field("page") String page,@Field("AUTH") String auth);

    @FormUrlEncoded
    @POST("isElection")
    Call<NewsResponse> fetchElectionStatus(@Field("AUTH") String AUTH);
}
