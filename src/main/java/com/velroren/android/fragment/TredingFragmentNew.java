/*
 * Loads the "trending-now" category of news posts page by page into a RecyclerView, from the
 * network when a connection exists and from the local Room cache otherwise. onAttach stores the
 * context, and onCreateView resets AppConstants.trendingPage to 1, creates the posts list, sets
 * the category, sets up the views and calls fetchData. fetchFromNetwork and loadFromDatabase both
 * fill the same posts list, clearing it first when trendingPage is 1 and then incrementing it, so
 * that static counter is the page cursor for both sources. Network pages are parsed from JSON into
 * NewsPost objects and written to the database through DbTasks.insertNews.
 */
package com.velroren.android.fragment;

import okhttp3.ResponseBody;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.TopNewsMasterAdapterNew;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.NetworkUtils;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.AppDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.tasks.DbTasks;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TredingFragmentNew extends Fragment {

    private LinearLayoutManager layoutManager;
    private TopNewsMasterAdapterNew adapter;
    @BindView(R.id.rv_trending_post)
    RecyclerView rvTrendingPost;
    @BindView(R.id.swipe_trending_post)
    SwipyRefreshLayout swipeTrendingPost;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    // Set to 1 once a page has been loaded from the network
    static int dataLoaded = 0;
    // True while a request sent from here is unanswered, so becoming visible does not send it again
    private boolean fetching;
    private List<NewsPost> posts;
    /**
     * Set to 0 after each network response that has a body; nothing shown here reads it.
     */
    int postsPage;
    private String category;
    private AppDatabase database;
    private ArrayList<NewsPost> cachedPosts;
    private String lastId = "0", lastDate = "0";
    /**
     * Row offset into the cached posts for loadFromDatabase: 0 on page 1, then 20 more for each
     * later database load.
     */
    private int offset = 0;
    /**
     * Assigned in onAttach(Context); fetchData and loadFromDatabase need it set first.
     */
    private Context context;

    /**
     * Picks the source with NetworkUtils.isNetworkConnected(context); context comes from onAttach,
     * so this must not run before the fragment is attached.
     */
    private void fetchData() {

        if (NetworkUtils.isNetworkConnected(context)) {
            Log.e("TESTING ONLINE", "onRefresh:xx online");
            fetchFromNetwork();
        } else {
            Log.e("TESTING ONLINE", "onRefresh:xx offline");
            loadFromDatabase(context);
        }
    }

    /**
     * Requests page AppConstants.trendingPage of the category using the stored "URL" preference
     * and AppConstants.authKey. fetching is set only after getPostsByCategory returns, and both
     * onResponse and onFailure clear it.
     */
    private void fetchFromNetwork() {
        showProgress(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);
        String newUrl = PrefsHelper.getString2(getActivity(), "URL");
        NewsApi.getInstanceWithUrl(newUrl).getPostsByCategory(getActivity(), String.valueOf(AppConstants.trendingPage), category,
                AppConstants.authKey, new ApiCallback<ResponseBody>(getActivity()) {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        fetching = false;
                        // A null body and an error status both stop the loading frame and the
                        // spinner, but each shows its own message.
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Something wrong!", Toast.LENGTH_SHORT).show();
                                showProgress(false);
                                swipeTrendingPost.setRefreshing(false);
                            } else {
                                showProgress(false);
                                // Page 1 means a fresh load, so earlier posts are dropped. The
                                // counter advances before parsing, so a parse failure still moves
                                // on to the next page; e.g. a top pull sets trendingPage to 1,
                                // this clears the list, and 2 is left for the next bottom pull.
                                if (AppConstants.trendingPage == 1) {
                                    posts.clear();

                                }
                                AppConstants.trendingPage = AppConstants.trendingPage + 1;

                                try {
                                    // string() reads the OkHttp body stream, so the text is read
                                    // once into response_body and parsed from there.
                                    String response_body = response.body().string();
                                    Log.e("Response", "onResponse: " + response_body);
                                    JSONObject jsonObject = new JSONObject(response_body);
                                    // getString throws JSONException if "status" is absent; posts
                                    // are read only when it equals "ok".
                                    if (jsonObject.getString("status").equals("ok")) {
                                        JSONArray array = jsonObject.getJSONArray("posts");
                                        for (int i = 0; i < array.length(); i++) {
                                            // jsonObject is reused for each array item. Every
                                            // listed key must exist, or getString throws
                                            // JSONException and the remaining items are skipped,
                                            // while the posts already added stay in the list.
                                            jsonObject = array.getJSONObject(i);
                                            // Each post also records the category and the current
                                            // "lang" preference, the same two values
                                            // loadFromDatabase passes to DbTasks.searchNews.
                                            NewsPost newsPost = new NewsPost(jsonObject.getString("id"), jsonObject.getString("title"), jsonObject.getString("content"),
                                                    jsonObject.getString("date"), jsonObject.getString("post_url"), jsonObject.getString("s3_attachments_url"),
                                                    jsonObject.getString("s3_video_attachment_url"), jsonObject.getString("categories"),
                                                    jsonObject.getString("tags"), jsonObject.getString("author"), category,
                                                    PrefsHelper.getString2(context, "lang"));
                                            posts.add(newsPost);
                                        }
                                        showProgress(false);

                                        // The list's adapter is told of each further page, so the list keeps its place;
                                        // a new view, whose list has none, gets a new one.
                                        if (adapter != null && rvTrendingPost.getAdapter() == adapter) {
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            adapter = new TopNewsMasterAdapterNew(context, posts);
                                            rvTrendingPost.setAdapter(adapter);
                                        }

                                        // Every post now in the list is inserted, not only this
                                        // page's posts, so earlier pages are written again on each
                                        // load.
                                        for (int i = 0; i < posts.size(); i++) {
                                            DbTasks.insertNews(AppDatabase.getInstance(context), posts.get(i));
                                        }
                                    }
                                } catch (JSONException e) {
                                    ThrowableExtension.printStackTrace(e);
                                } catch (IOException e) {
                                    ThrowableExtension.printStackTrace(e);
                                } catch (InterruptedException e) {
                                    ThrowableExtension.printStackTrace(e);
                                } catch (ExecutionException e) {
                                    ThrowableExtension.printStackTrace(e);
                                }
                                // Reached after any of the four caught exceptions as well, so
                                // dataLoaded becomes 1 and setUserVisibleHint stops fetching on
                                // its own even when parsing failed.
                                postsPage = 0;
                                dataLoaded = 1;
                                swipeTrendingPost.setRefreshing(false);
                            }
                        } else {
                            // A non-2xx status leaves posts and trendingPage unchanged, so the
                            // next pull asks for the same page again.
                            showProgress(false);
                            swipeTrendingPost.setRefreshing(false);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Check internet connection.", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        // Network errors end here; getActivity() is checked because the callback
                        // can arrive when the fragment has no activity.
                        fetching = false;
                        Log.i("RETRO-CALLBACK", t.toString());
                        Log.i("RETRO-CALLBACK", call.toString());
                        swipeTrendingPost.setRefreshing(false);
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        showProgress(false);
                    }
                });
        fetching = true;
    }

    private void setupViews() {
        rvTrendingPost.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        rvTrendingPost.setLayoutManager(layoutManager);
        progress.getIndeterminateDrawable()
                .setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
        swipeTrendingPost.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeTrendingPost.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A TOP pull resets trendingPage and the cache offset to 0; a bottom pull keeps both.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    AppConstants.trendingPage = 1;
                    offset = 0;
                    fetchData();
                    // fetchData has just shown the loading frame through either source, and this
                    // hides it at once.
                    showProgress(false);
                } else {
                    fetchData();
                    showProgress(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trending_news_post_fragment, container, false);
        ButterKnife.bind(this, view);
        // trendingPage is static and shared, so each new view starts again from page 1 into its
        // new, empty posts list.
        AppConstants.trendingPage = 1;
        posts = new ArrayList<>();
        category = "trending-now";
        setupViews();
        // The Fragment lifecycle calls onAttach before onCreateView, so context is already set
        // when fetchData runs here.
        fetchData();
        database = Room.databaseBuilder(context, AppDatabase.class, "news-database").build();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * True shows the loading frame and hides the content, false does the reverse; nothing changes
     * while either view is null.
     */
    public void showProgress(boolean p) {
        if (p && linerTopNews != null && frameTopNews != null) {
            frameTopNews.setVisibility(View.VISIBLE);
            linerTopNews.setVisibility(View.GONE);
        } else if (frameTopNews == null || linerTopNews == null) {
        } else {
            frameTopNews.setVisibility(View.GONE);
            linerTopNews.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads up to 20 cached posts for this category and language at the current offset, in the
     * calling thread. Example: offline top pull with trendingPage 1 gives offset 0, rows 0 to 19,
     * and trendingPage becomes 2; the next bottom pull makes offset 20, rows 20 to 39, and
     * trendingPage becomes 3. The context parameter shadows the field, and fetchData passes in
     * that field.
     */
    private void loadFromDatabase(Context context) {
        showProgress(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);
        PrefsHelper.getString2(getActivity(), "URL");
        try {
            if (AppConstants.trendingPage == 1) {
                offset = 0;

            } else {
                offset = offset + 20;
            }
            String currentLang = PrefsHelper.getString2(context, "lang");
            cachedPosts = (ArrayList<NewsPost>) DbTasks.searchNews(AppDatabase.getInstance(context),
                    20, offset, category, currentLang);

            if (!cachedPosts.isEmpty()) {

                showProgress(false);
                if (AppConstants.trendingPage == 1) {
                    posts.clear();
                    // Offset is already 0 here, because trendingPage 1 set it above.
                    offset = 0;
                }
                AppConstants.trendingPage = AppConstants.trendingPage + 1;
                showProgress(false);
                posts.addAll(cachedPosts);
                if (adapter != null && rvTrendingPost.getAdapter() == adapter) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new TopNewsMasterAdapterNew(context, posts);
                    rvTrendingPost.setAdapter(adapter);
                }
                swipeTrendingPost.setRefreshing(false);
            } else {
                showProgress(false);
                swipeTrendingPost.setRefreshing(false);
                Toast.makeText(getActivity(), "No more Data Available", Toast.LENGTH_SHORT).show();
            }
        } catch (ExecutionException e) {
            ThrowableExtension.printStackTrace(e);
            swipeTrendingPost.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            showProgress(false);
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
            swipeTrendingPost.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            showProgress(false);
        }
    }

    /**
     * Calls fetchFromNetwork directly, so the connectivity check in fetchData is skipped here.
     * fetching prevents a second request while one is pending, and dataLoaded limits this to the
     * time before the first network response with a body.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (fetching) return;
                if (dataLoaded == 0) {
                    fetchFromNetwork();
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }
}
