/*
 * Shows a two-column grid of video news posts, fetched page by page from a server when the device
 * is online and read from the local Room store when it is not. refreshPosts picks the source. Both
 * paths append a page to posts, advance the shared AppConstants.page counter, and then either
 * notify the adapter or create a new one. Server posts are also written to the local store, and
 * loadPostsFromDatabase reads that store back 20 rows at a time by offset. A pull-down resets
 * paging to the first page and a pull-up asks for the next one. onAttach must run before
 * onCreateView, since the stored context is used from the first load on.
 */
package com.velroren.android.fragment;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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

import com.velroren.android.R;
import com.velroren.android.adapter.VideoNewsMasterAdapterNew;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.NetworkUtils;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.AppDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.tasks.DbTasks;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LatestNewsFragmentNew extends Fragment {

    /**
     * Static, so every instance shares it. It becomes 1 after the first server answer that has a
     * body, whatever that body held, and nothing in this class sets it back; setUserVisibleHint
     * loads only while it is 0.
     */
    static int dataLoaded = 0;
    // True while a request sent from here is unanswered, so becoming visible does not send it again
    private boolean fetching;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    @BindView(R.id.rv_video_post)
    RecyclerView rvLatestNewsPost;
    @BindView(R.id.swipe_latest_news)
    SwipyRefreshLayout swipeLatestNews;
    @BindView(R.id.progress)
    ProgressBar progress;
    private VideoNewsMasterAdapterNew adapter;
    /**
     * Set in onAttach and used for the network check, database access, preferences and the
     * adapter.
     */
    private Context context;
    /**
     * Holds every page loaded so far, in display order. A first page clears it, later pages are
     * appended, and it is the list handed to the adapter.
     */
    private List<NewsPost> posts;
    private GridLayoutManager layoutManager;
    /**
     * Set to "videos" in onCreateView. It is sent as the post type to the server, stored on each
     * post and used to filter the local query.
     */
    private String postType;
    private String sortKey = "0";
    private String sortValue = "0";
    /**
     * Row offset for local reads; it moves in steps of the 20-row page size.
     */
    private int offset = 0;
    /**
     * The last page read from the local store; it is copied into posts only when it is not empty.
     */
    private ArrayList<NewsPost> cachedPosts;
    private AppDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.latest_news_post_fragment, container, false);
        ButterKnife.bind(this, view);
        //initialise fragement variables
        AppConstants.page = 1;
        posts = new ArrayList<>();
        postType = "videos";

        // Views must exist before the first load, because a local load fills the adapter before
        // refreshPosts returns.
        setupViews();
        refreshPosts();

        database = Room.databaseBuilder(context, AppDatabase.class, "news-database").build();

        return view;
    }

    /**
     * refresh data from api
     */
    private void refreshPosts() {
        // The network check alone decides the source; offline, only rows already stored locally
        // can be shown.
        if (NetworkUtils.isNetworkConnected(context)) {
            Log.e("TESTING ONLINE", "onRefresh:xx online");
            fetchPostsFromServer();
        } else {
            Log.e("TESTING ONLINE", "onRefresh:xx offline");
            loadPostsFromDatabase(context);
        }
    }

    /**
     * update news posts from server
     */
    private void fetchPostsFromServer() {

        // Shows the loading frame; every callback path below hides it again.
        setLoadingState(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);
        // The base URL comes from the "URL" preference. The request sends the current page number
        // as text, the post type and the shared category.
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(getActivity(), "URL"))
                .getPostsByCategory(getActivity(), String.valueOf(AppConstants.page), postType, AppConstants.category, new ApiCallback<ResponseBody>(getActivity()) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                fetching = false;

                if (response.isSuccessful()) {

                    if (response.body() == null) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Something wrong!", Toast.LENGTH_SHORT).show();
                        setLoadingState(false);
                        swipeLatestNews.setRefreshing(false);
                    } else {
                        setLoadingState(false);

                        // A first page replaces what is shown. For example, after a pull-down page
                        // is 1, so posts is cleared here and page becomes 2 for the next pull-up.
                        if (AppConstants.page == 1) {
                            posts.clear();
                        }
                        // This runs before parsing, so a reply whose status is not "ok", or that
                        // fails to parse, still moves paging on by one.
                        AppConstants.page++;

                        try {
                            // string() reads the body once. The text must be a JSON object whose
                            // "status" is "ok" before its "posts" array is read.
                            String responseBody = response.body().string();
                            Log.e("Response", "onResponse: " + responseBody);

                            JSONObject responseJson = new JSONObject(responseBody);
                            String status = responseJson.getString("status");
                            if (status.equals("ok")) {

                                JSONArray postsArray = responseJson.getJSONArray("posts");

                                for (int i = 0; i < postsArray.length(); i++) {

                                    // Each field is read with getString, so a post missing any of
                                    // them throws JSONException and ends the loop. Posts added
                                    // before it stay in the list, but the adapter is not told and
                                    // nothing is stored.
                                    JSONObject postJson = postsArray.getJSONObject(i);
                                    String id = postJson.getString("id");
                                    String title = postJson.getString("title");
                                    String content = postJson.getString("content");
                                    String date = postJson.getString("date");
                                    String postUrl = postJson.getString("post_url");
                                    String attachmentsUrl = postJson.getString("s3_attachments_url");
                                    String videoAttachmentUrl = postJson.getString("s3_video_attachment_url");
                                    String categories = postJson.getString("categories");
                                    String tags = postJson.getString("tags");
                                    String author = postJson.getString("author");
                                    String type = postType;
                                    // The language preference at load time is stored with each
                                    // post, matching the filter that loadPostsFromDatabase
                                    // applies.
                                    String language = PrefsHelper.getString2(context, "lang");

                                    NewsPost post = new NewsPost(id, title, content, date, postUrl, attachmentsUrl, videoAttachmentUrl, categories, tags, author, type, language);

                                    posts.add(post);
                                }

                                setLoadingState(false);
                                // The list's adapter is told of each further page, so the list keeps its place;
                                // a new view, whose list has none, gets a new one.
                                if (adapter != null && rvLatestNewsPost.getAdapter() == adapter) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter = new VideoNewsMasterAdapterNew(context, posts);
                                    rvLatestNewsPost.setAdapter(adapter);
                                }
                                // Writes every post in the list, not only this page, so after page
                                // 2 the page-1 posts are inserted again.
                                for (int i = 0; i < posts.size(); i++) {
                                    DbTasks.insertNews(AppDatabase.getInstance(context), posts.get(i));
                                }
                            }
                        } catch (JSONException | IOException | InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }

                        dataLoaded = 1;
                        swipeLatestNews.setRefreshing(false);

                    }


                } else {
                    // A non-success HTTP code leaves page and posts unchanged.
                    setLoadingState(false);
                    swipeLatestNews.setRefreshing(false);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Check internet connection.", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // Clearing the flag lets a later visibility change start a new load.
                fetching = false;
                Log.i("RETRO-CALLBACK", t.toString());
                Log.i("RETRO-CALLBACK", call.toString());
                swipeLatestNews.setRefreshing(false);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                setLoadingState(false);
            }
        });
        // Set once the request has been handed to the API, and cleared again in both callbacks.
        fetching = true;
    }

    //setup views and swipe refresh
    private void setupViews() {
        rvLatestNewsPost.setHasFixedSize(true);
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        rvLatestNewsPost.setLayoutManager(layoutManager);
        progress.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        swipeLatestNews.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        // The direction tells a pull-down (TOP) from a pull-up, which loads the next page.
        swipeLatestNews.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                // Resetting page and offset makes either source replace the list with its first
                // page.
                AppConstants.page = 1;
                offset = 0;
                refreshPosts();
                // The server answers later, so this hides the loading frame at once, leaving only
                // the swipe indicator until a callback stops it. A local load has already finished
                // by this point.
                setLoadingState(false);
            } else {
                refreshPosts();
                setLoadingState(false);
            }
        });
    }

    /**
     * load data from local database
     */
    private void loadPostsFromDatabase(Context context) {

        setLoadingState(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);
        PrefsHelper.getString2(getActivity(), "URL");
        try {
            // Page 1 reads rows 0 to 19. Each later call adds 20, so with page 2 the offset
            // becomes 20 and rows 20 to 39 are read.
            if (AppConstants.page == 1) {
                offset = 0;
            } else {
                offset = offset + 20;
            }
            String language = PrefsHelper.getString2(context, "lang");
            // The cast requires searchNews to return an ArrayList; any other List type throws
            // ClassCastException here.
            cachedPosts = (ArrayList<NewsPost>) DbTasks.searchNews(AppDatabase.getInstance(context), 20, offset, postType, language);
            // An empty page leaves posts and page unchanged, but the offset keeps the 20 it was
            // just advanced by.
            if (!cachedPosts.isEmpty()) {
                setLoadingState(false);
                if (AppConstants.page == 1) {
                    posts.clear();
                    offset = 0;
                }
                AppConstants.page++;
                setLoadingState(false);
                posts.addAll(cachedPosts);
                if (adapter != null && rvLatestNewsPost.getAdapter() == adapter) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new VideoNewsMasterAdapterNew(context, posts);
                    rvLatestNewsPost.setAdapter(adapter);
                }
                swipeLatestNews.setRefreshing(false);
            } else {
                setLoadingState(false);
                swipeLatestNews.setRefreshing(false);
                Toast.makeText(getActivity(), "No more Data Available", Toast.LENGTH_SHORT).show();
            }

        } catch (ExecutionException e) {
            e.printStackTrace();
            swipeLatestNews.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            setLoadingState(false);
        } catch (InterruptedException e) {
            e.printStackTrace();
            swipeLatestNews.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            setLoadingState(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView and the later callbacks.
        this.context = context;
    }

    /**
     * loading state to handle uI
     */
    public void setLoadingState(boolean loading) {
        // Views are bound only in onCreateView, so a call before that, for example from
        // setUserVisibleHint, changes nothing.
        if (linerTopNews != null && frameTopNews != null) {
            if (loading) {
                frameTopNews.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            } else {
                frameTopNews.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }

    }

    //load only while nothing has been loaded yet when the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                // A request still in flight is not sent a second time.
                if (fetching) return;
                if (dataLoaded == 0) {
                    refreshPosts();

                }
            } catch (Exception e) {
                // Any exception while starting the load is printed and ignored.
                e.printStackTrace();
            }

        }
    }
}
