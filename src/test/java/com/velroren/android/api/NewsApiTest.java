package com.velroren.android.api;

import android.content.Context;

import com.velroren.android.StubServer;
import com.velroren.android.activity.Splash;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.model.BannerResponse;
import com.velroren.android.model.MenuResponse;
import com.velroren.android.model.PostsResponse;
import com.velroren.android.model.ShareResponse;
import com.velroren.android.response.NewsResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import newsserver.NewsApiServer;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsApiTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private NewsApiServer server;
    private String languageUrl;

    @Before
    public void languageFromTheFirstUrl() throws Exception {
        server = StubServer.start();
        AppConstants.baseUrl = Splash.getStringUrl();
        ShareResponse languages = body(cb -> NewsApi.getInstance().getLanguagesStatus(context, AppConstants.authKey, cb));
        assertEquals("ok", languages.getStatus());
        assertEquals("en-us", languages.getLanguages().get(0).getLanguage());
        languageUrl = languages.getLanguages().get(0).getLanguageUrl();
        assertEquals(server.baseUrl() + "en-us/", languageUrl);
    }

    @Test
    public void postsArePagedByCategoryFoundByIdAndSearched() throws Exception {
        List<String> first = ids(json(cb -> NewsApi.getInstanceWithUrl(languageUrl).getPostsByCategory(context, "1", "trending-now", AppConstants.authKey, cb)));
        JSONArray second = json(cb -> NewsApi.getInstanceWithUrl(languageUrl).getPostsByCategory(context, "2", "trending-now", AppConstants.authKey, cb));
        assertEquals(10, first.size());
        assertEquals(2, second.length());
        for (int i = 0; i < second.length(); i++) {
            assertTrue(second.getJSONObject(i).getString("categories").contains("\"trending-now\""));
            assertFalse(first.contains(second.getJSONObject(i).getString("id")));
        }
        assertEquals(10, json(cb -> NewsApi.getInstanceWithUrl(languageUrl).getPosts(context, "1", AppConstants.authKey, cb)).length());

        String id = first.get(3);
        PostsResponse detail = body(cb -> NewsApi.getInstanceWithUrl(languageUrl).getPostDetail(context, id, AppConstants.authKey, cb));
        assertEquals(id, detail.getPosts().get(0).getId());

        JSONArray found = json(cb -> NewsApi.getInstanceWithUrl(languageUrl).searchPosts(context, "RIVERSIDE", "1", AppConstants.authKey, cb));
        assertTrue(found.length() > 0);
        for (int i = 0; i < found.length(); i++) {
            JSONObject post = found.getJSONObject(i);
            assertTrue((post.getString("title") + post.getString("content")).toLowerCase().contains("riverside"));
        }
    }

    @Test
    public void menuAdsAndElection() throws Exception {
        MenuResponse menu = body(cb -> NewsApi.getInstanceWithUrl(languageUrl).getMainMenu(context, AppConstants.authKey, cb));
        assertEquals("0", menu.getData().get(0).getParentId());
        BannerResponse ads = body(cb -> NewsApi.getInstanceWithUrl(languageUrl).getAds(context, AppConstants.authKey, cb));
        assertTrue(ads.getPosts().size() >= 2);
        NewsResponse election = body(cb -> NewsApi.getInstanceWithUrl(languageUrl).getElectionStatus(context, AppConstants.authKey, cb));
        assertEquals("ok", election.getStatus());
        assertFalse(election.getData().get(0).getData().isEmpty());
    }

    @Test
    public void registrationsAreStoredPerToken() throws Exception {
        json(cb -> NewsApi.getInstanceWithUrl(languageUrl).insertInterests(context, AppConstants.authKey, "0", "1", "token-a", cb), "status");
        json(cb -> NewsApi.getInstanceWithUrl(languageUrl).registerNotification(context, AppConstants.authKey, "token-a", "0", "en-us", "1", "Y", cb), "status");

        assertEquals("0", interest(json(cb -> NewsApi.getInstanceWithUrl(languageUrl).getInterests(context, AppConstants.authKey, "token-a", cb), "data"), "1"));
        assertEquals("1", interest(json(cb -> NewsApi.getInstanceWithUrl(languageUrl).getInterests(context, AppConstants.authKey, "token-b", cb), "data"), "1"));
        assertEquals("1", server.registration("token-a").get("noti_in_night"));
    }

    private static String interest(JSONArray interests, String id) throws Exception {
        for (int i = 0; i < interests.length(); i++) {
            if (interests.getJSONObject(i).getString("id").equals(id)) {
                return interests.getJSONObject(i).getString("int_status");
            }
        }
        return null;
    }

    private static List<String> ids(JSONArray posts) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < posts.length(); i++) {
            ids.add(posts.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    private JSONArray json(Consumer<ApiCallback<ResponseBody>> request) throws Exception {
        return json(request, "posts");
    }

    private JSONArray json(Consumer<ApiCallback<ResponseBody>> request, String key) throws Exception {
        JSONObject answer = new JSONObject(body(request).string());
        assertEquals("ok", answer.getString("status"));
        return answer.optJSONArray(key);
    }

    /** Sends the request through an ApiCallback and waits for the body it gets. */
    private <T> T body(Consumer<ApiCallback<T>> request) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        request.accept(new ApiCallback<T>(context) {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                super.onResponse(call, response);
                result.set(response.body());
            }
        });
        T body = StubServer.await(result::get);
        assertNotNull(body);
        return body;
    }
}
