package com.velroren.android.api;

import a.ad;

import c.b_2;
import c.b.c_2;
import c.b.e;
import c.b.o;

import com.velroren.android.election.ElectionResponse;
import com.velroren.android.model.BannerResponse;
import com.velroren.android.model.MenuResponse;
import com.velroren.android.model.PagedVideoPostsResponse;
import com.velroren.android.model.PostsResponse;
import com.velroren.android.model.ShareResponse;

// Form-encoded POST endpoints; every parameter is sent as a form field.
public interface ApiService {

    @e
    @o(a = "mobile_main_menu")
    b_2<MenuResponse> fetchMainMenu(@c_2(a = "AUTH") String AUTH);

    /**
     * Several methods post to ashoka_get_posts. Requests differ only in which fields are sent
     * (page, category_slug, post_id), and each maps the reply to a different type.
     */
    @e
    @o(a = "ashoka_get_posts")
    b_2<ad> fetchPosts(@c_2(a = "page") String page,@c_2(a = "AUTH") String AUTH);

    @e
    @o(a = "ashoka_get_posts")
    b_2<ad> fetchPostsByCategory(@c_2(a = "page") String page,@c_2(a = "category_slug") String category_slug,@c_2(a = "AUTH") String AUTH);

    /**
     * The news_id argument is sent under the field name "id".
     */
    @e
    @o(a = "ashoka_insert_interests")
    b_2<ad> insertInterests(
            @c_2(a = "AUTH") String AUTH,
            @c_2(a = "int_status") String int_status,
            @c_2(a = "id") String news_id,
            @c_2(a = "noti_token") String noti_token);

    /**
     * The device argument is sent under the field name "IS_IOS", and lang as "curr_lang".
     */
    @e
    @o(a = "mobile_notification_insert")
    b_2<ad> insertNotification(
            @c_2(a = "AUTH") String AUTH,
            @c_2(a = "noti_token") String noti_token,
            @c_2(a = "IS_IOS") String device,
            @c_2(a = "curr_lang") String lang,
            @c_2(a = "noti_in_night") String noti_in_night,
            @c_2(a = "notification") String noti);

    @e
    @o(a = "mobile_languages_status")
    b_2<ShareResponse> fetchLanguagesStatus(@c_2(a = "AUTH") String auth);

    @e
    @o(a = "ashoka_get_posts")
    b_2<PostsResponse> fetchPostDetail(@c_2(a = "post_id") String post_id,@c_2(a = "AUTH") String AUTH);

    @e
    @o(a = "ashoka_get_posts")
    b_2<PagedVideoPostsResponse> fetchCategoryPosts(@c_2(a = "page") String page,@c_2(a = "category_slug") String category_slug,@c_2(a = "AUTH") String AUTH);

    @e
    @o(a = "ashoka_get_ads")
    b_2<BannerResponse> fetchAds(@c_2(a = "AUTH") String auth);

    @e
    @o(a = "ashoka_get_interests_list")
    b_2<ad> fetchInterests(@c_2(a = "AUTH") String auth,@c_2(a = "noti_token") String noti_token);

    @e
    @o(a = "ashoka_search_results")
    b_2<ad> searchPosts(@c_2(a = "search") String search,@c_2(a = "page") String page,@c_2(a = "AUTH") String auth);

    @e
    @o(a = "isElection")
    b_2<ElectionResponse> fetchElectionStatus(@c_2(a = "AUTH") String AUTH);
}
