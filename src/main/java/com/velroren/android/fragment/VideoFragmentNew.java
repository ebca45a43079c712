/*
 * Shows posts of the "video-news" category in a two-column grid. Pages come from the news API when
 * a network is present and from the local Room cache otherwise. onCreateView resets the static
 * page counter AppConstants.pageNumber to 1 and makes the first load. After that, swipes from the
 * top reload page 1 and swipes from the bottom fetch the next page. Both loaders append to one
 * list, posts, which the grid's adapter shows; network results are also written to the cache.
 * setUserVisibleHint fetches when the fragment becomes visible, unless a request is pending or any
 * instance has already loaded.
 */
package com.velroren.android.fragment;

import okhttp3.ResponseBody;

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

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.VideoNewsMasterAdapterNew;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.NetworkUtils;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.database.AppDatabase;
import com.velroren.android.room_api.tasks.DbTasks;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which page a loader asks for comes from AppConstants.pageNumber, which is static and not held
 * per instance, so every loader call reads and advances the same counter.
 */
public class VideoFragmentNew extends Fragment  {
    /**
     * Static, so it is shared by every instance. Once any instance gets a response with a body,
     * setUserVisibleHint stops fetching on visibility for all later instances as well.
     */
    static int loaded = 0;
    // True while a request sent from here is unanswered, so becoming visible does not send it again
    private boolean fetching;
    private Context appContext;
    @BindView(R.id.rv_video_post)
    RecyclerView rvVideoPost;
    @BindView(R.id.swipe_video_post)
    SwipyRefreshLayout swipeVideoPost;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    private String pageKey = "0";
    private String nextKey = "0";
    private GridLayoutManager layoutManager;
    private VideoNewsMasterAdapterNew adapter;
    /**
     * Accumulates every loaded page and is handed to the adapter, which is notified after each
     * change. It is cleared only when a page-1 result arrives.
     */
    private List<NewsPost> posts;
    private String category;

    /**
     * Built in onCreateView after the first load has started; the loaders go through
     * AppDatabase.getInstance instead of this field.
     */
    private AppDatabase database;
    /**
     * Last page read from the cache; the cast requires searchNews to return an ArrayList.
     */
    private ArrayList<NewsPost> dbPosts;
    /**
     * Row offset of the current cache page: 0 for page 1, then 20 more on each later call.
     */
    private int offset = 0;

    /**
     * Picks the source once per call: the network if connected, else the cache. It is called only
     * from onCreateView, just after pageNumber is set to 1.
     */
    private void refresh() {
        if (NetworkUtils.isNetworkConnected(appContext)) {
            Log.e("TESTING ONLINE", "onRefresh:xx online");
            fetchFromNetwork();
        } else {
            Log.e("TESTING ONLINE", "onRefresh:xx offline");
            loadFromDatabase(appContext);
        }
    }
    /**
     * Requests page AppConstants.pageNumber of the category, perPage items, from the server URL
     * stored under "URL", and shows the loading frame until a reply arrives. On a reply with a
     * body, the callback clears posts for page 1 and advances pageNumber before parsing. It
     * appends the parsed posts only when status is "ok".
     */
    private void fetchFromNetwork(){
        setLoading(true);

        System.out.println("------------TOP five banner- Constants.NEW_URL--"+AppConstants.newUrl);
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(getActivity(),"URL"))
                .getPostsByCategory(getActivity(), String.valueOf(AppConstants.pageNumber), category, AppConstants.perPage, new ApiCallback<ResponseBody>(getActivity()) {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        fetching = false;
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                setLoading(false);
                                // Clearing on page 1 makes a pull from the top replace the list
                                // instead of adding to it.
                                if (AppConstants.pageNumber == 1) {
                                    posts.clear();
                                }
                                // Advanced before parsing, so a body that fails to parse still
                                // moves the next request on to the following page.
                                AppConstants.pageNumber++;
                                try {
                                    // string() reads the whole body and can throw IOException,
                                    // caught below.
                                    String responseString = response.body().string();
                                    Log.e("Response", "onResponse: " + responseString);
                                    JSONObject obj = new JSONObject(responseString);
                                    String status = obj.getString("status");

                                    if (status.equals("ok")) {
                                        JSONArray posts_array = obj.getJSONArray("posts");
                                        for (int i = 0; i < posts_array.length(); i++) {
                                            JSONObject c = posts_array.getJSONObject(i);
                                            // Every field is read with getString, so an entry
                                            // missing any key throws JSONException and stops the
                                            // loop; posts added before it stay. Each post is
                                            // tagged with this category and the current "lang"
                                            // preference, the same two values loadFromDatabase
                                            // filters on.
                                            NewsPost post = new NewsPost(
                                                    c.getString("id"),
                                                    c.getString("title"),
                                                    c.getString("content"),
                                                    c.getString("date"),
                                                    c.getString("post_url"),
                                                    c.getString("s3_attachments_url"),
                                                    c.getString("s3_video_attachment_url"),
                                                    c.getString("categories"),
                                                    c.getString("tags"),
                                                    c.getString("author"), category,PrefsHelper.getString2(appContext,"lang")
                                            );
                                            posts.add(post);
                                        }
                                        setLoading(false);
                                        // The grid's adapter is told to show the whole accumulated list
                                        // on every page, not only the new posts.
                                        // A new view, whose grid has none, gets a new one.
                                        if (adapter != null && rvVideoPost.getAdapter() == adapter) {
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            adapter = new VideoNewsMasterAdapterNew(appContext, posts);
                                            rvVideoPost.setAdapter(adapter);
                                        }

                                        // Writes the whole accumulated list, not just this page.
                                        // For example, after three pages of 10 posts the third
                                        // reply inserts 30 posts. insertNews can throw
                                        // InterruptedException or ExecutionException, caught
                                        // below.
                                        for (int i = 0; i < posts.size(); i++) {
                                            DbTasks.insertNews(AppDatabase.getInstance(appContext), posts.get(i));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // Set even when parsing failed, so setUserVisibleHint will not fetch again after
                                // this.
                                loaded = 1;
                                swipeVideoPost.setRefreshing(false);
                            } else {
                                // A successful reply with no body shows a toast and leaves
                                // pageNumber and loaded unchanged. getActivity returns null once
                                // the fragment is detached, hence the check.
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Something wrong!", Toast.LENGTH_SHORT).show();
                                setLoading(false);
                                swipeVideoPost.setRefreshing(false);
                            }
                        } else {
                            // A non-2xx reply leaves pageNumber unchanged, so the next swipe asks
                            // for the same page again.
                            setLoading(false);
                            swipeVideoPost.setRefreshing(false);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Check internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        // Clearing the flag lets the next visibility change retry; loaded keeps
                        // its value.
                        fetching = false;
                        Log.i("RETRO-CALLBACK", t.toString());
                        Log.i("RETRO-CALLBACK", call.toString());
                        swipeVideoPost.setRefreshing(false);
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        setLoading(false);
                    }
                });
        // Set once the request has been handed off; both callbacks reset it.
        fetching = true;
    }
    /**
     * Lays the list out as a two-column grid and wires the swipe gestures. A swipe from the top
     * sets pageNumber back to 1 so the reply replaces the list, and any other direction appends
     * the next page. Swipes always go to the network, even without a connection.
     */
    private void setupViews() {
        rvVideoPost.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        rvVideoPost.setLayoutManager(layoutManager);
        //setupRefreshLayout

        progress.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        swipeVideoPost.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeVideoPost.setOnRefreshListener(
                (direction) -> {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        //get refresh from starting
                        AppConstants.pageNumber = 1;
                        fetchFromNetwork();
                        // Hides the loading frame right after the request is sent, so a swipe does
                        // not cover the grid with it.
                        setLoading(false);

                    } else {
                        fetchFromNetwork();
                        setLoading(false);
                    }
                }
        );
    }
    /**
     * Reads one page of up to 20 cached posts for this category and the current "lang" preference
     * and appends it like the network path does. For example, a call with pageNumber 1 reads rows
     * 0–19 and raises pageNumber to 2, and the next call reads rows 20–39. An empty page only
     * shows a toast: pageNumber stays, but offset has already moved on by 20.
     */
    private void loadFromDatabase(Context context) {

        setLoading(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--"+AppConstants.newUrl);
        String url = PrefsHelper.getString2(getActivity(),"URL");
        int limit = 20;
        try {
            // page through the cached posts, 20 at a time
            if (AppConstants.pageNumber == 1) {
                offset = 0;
            } else {
                offset += 20;
            }

            String lang=PrefsHelper.getString2(context,"lang");
            // searchNews throws the checked ExecutionException and InterruptedException; each
            // handler below stops the spinner, shows a toast and hides the loading frame.
            dbPosts = (ArrayList<NewsPost>) DbTasks.searchNews(AppDatabase.getInstance(context), limit, offset, category,lang);
            if (!dbPosts.isEmpty()) {
                setLoading(false);
                if (AppConstants.pageNumber == 1) {
                    posts.clear();
                    offset = 0;
                }
                AppConstants.pageNumber++;

                setLoading(false);

                posts.addAll(dbPosts);
                // Reuses the adapter only while the grid still holds it. A recreated view has no
                // adapter, so a new one is made over the same list.
                if (adapter != null && rvVideoPost.getAdapter() == adapter) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new VideoNewsMasterAdapterNew(context, posts);
                    rvVideoPost.setAdapter(adapter);
                }
                swipeVideoPost.setRefreshing(false);

            } else {
                setLoading(false);
                swipeVideoPost.setRefreshing(false);
                Toast.makeText(getActivity(), "No more Data Available", Toast.LENGTH_SHORT).show();
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
            swipeVideoPost.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            setLoading(false);
        } catch (InterruptedException e) {
            e.printStackTrace();
            swipeVideoPost.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            setLoading(false);
        }
    }
    /**
     * Runs after onAttach, so appContext is already set. Resetting pageNumber and creating a new
     * posts list starts each new view at page 1 with an empty grid. setupViews has to run before
     * refresh because the loaders use the bound views and the layout manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_news_fragment, container, false);
        ButterKnife.bind(this, rootView);
        AppConstants.pageNumber = 1;

        posts =new ArrayList<NewsPost>();
        category = "video-news";

        setupViews();
        refresh();

        database = android.arch.persistence.room.Room.databaseBuilder(appContext,
                AppDatabase.class, "news-database").build();

        return rootView;
    }


    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        // Used for the connectivity check, the preferences, the adapter and the cache.
        appContext= c;
    }


    /**
     * Shows frameTopNews and hides linerTopNews when start is true, and the reverse when it is
     * false. The null check matters because setUserVisibleHint can call in before ButterKnife
     * binds these fields in onCreateView.
     */
    public void setLoading(boolean start) {
        if (linerTopNews != null && frameTopNews != null) {
            if (start) {
                frameTopNews.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            } else {
                frameTopNews.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When the fragment becomes visible, it fetches only if no request from here is pending and no
     * instance has set loaded. Any exception raised while starting the fetch is printed and
     * ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (fetching) return;
                if (loaded == 0) {
                    fetchFromNetwork();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
