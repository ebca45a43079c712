/*
 * Shows a paged list of news posts for one category, taken from the last segment of the URL passed
 * in the fragment arguments. onCreateView binds the views, wires the swipe layout and starts a
 * load. Every load goes through refreshNews, which asks the server when the network is up and
 * reads the local Room database otherwise. Both paths share the static AppConstants.pageNumber:
 * page 1 clears the list and sets a fresh adapter, later pages append and notify the existing one,
 * and every successful load advances the page. Server results are also stored with
 * DbTasks.insertNews, and the offline path pages through DbTasks.searchNews 20 rows at a time.
 */
package com.velroren.android.fragment;

import okhttp3.ResponseBody;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.TopNewsMasterAdapterNew;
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

public class SelectedCategoryFragmentNew extends Fragment {
    @BindView(R.id.rv_category_news_post)
    RecyclerView rvCategoryNewsPost;
    @BindView(R.id.swipe_category_news)
    SwipyRefreshLayout swipeCategoryNews;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    @BindView(R.id.tv_no_post)
    TextView tvNoPost;

    private Context context;
    private LinearLayoutManager layoutManager;
    private TopNewsMasterAdapterNew adapter;
    private String logTag = "SelectedCategoryFragment";
    private String categorySlug;
    private String firstPostId = "0";
    private String lastPostId = "0";
    int pendingPage;
    /**
     * Static, so its value is shared by every instance and outlives the fragment's view.
     * onCreateView reads it to choose between loading and restoring, and both restoreList and a
     * handled server response set it to 1.
     */
    static int refreshState = 0;
    /**
     * Last page read from the database, kept only between the query and the append to posts.
     */
    private ArrayList<NewsPost> cachedPosts;

    public SelectedCategoryFragmentNew() {
        // Required empty public constructor
    }

    /**
     * The list handed to each new adapter. It is recreated empty in onCreateView, cleared when
     * page 1 loads, and appended to by both the server and the database paths.
     */
    private List<NewsPost> posts;
    String listUrl;
    /**
     * Becomes categorySlug, the category sent to the server and used to filter the database.
     */
    String lastUrlSegment;

    /**
     * Shows the list again without a network or database load. On page 1 it sets a new adapter
     * over posts; on any other page it keeps the current adapter. In both cases it stops the swipe
     * spinner and tints the progress bar red. Any exception is printed and otherwise ignored.
     */
    private void restoreList() {
        try {
            refreshState = 1;
            if (AppConstants.pageNumber == 1) {
                adapter = new TopNewsMasterAdapterNew(getActivity(), posts);
                rvCategoryNewsPost.setAdapter(adapter);
                swipeCategoryNews.setRefreshing(false);
            } else {
                swipeCategoryNews.setRefreshing(false);
            }
            progress.getIndeterminateDrawable()
                    .setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The single entry point for every load, from onCreateView and from both swipe directions. The
     * source is chosen on each call, so a list begun online can continue from the database with
     * the same pageNumber if the connection drops.
     */
    private void refreshNews() {
        if (NetworkUtils.isNetworkConnected(context)) {
            Log.e("TESTING ONLINE", "onRefresh:xx online");
            fetchNewsFromServer();
        } else {
            Log.e("TESTING ONLINE", "onRefresh:xx offline");
            loadNewsFromDatabase(context);
        }
    }

    /**
     * Requests page AppConstants.pageNumber of categorySlug in AppConstants.language from the base
     * URL stored under the "URL" preference, and handles the reply in the callback. The loading
     * frame is shown first, but it appears only on page 1 (see setLoadingVisible).
     */
    private void fetchNewsFromServer() {
        setLoadingVisible(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(getActivity(), "URL")).getPostsByCategory(getActivity(),
                String.valueOf(AppConstants.pageNumber), categorySlug, AppConstants.language, new ApiCallback<ResponseBody>(getActivity()) {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        // A non-2xx reply takes the else branch below, which hides loading, stops
                        // the spinner and shows a toast if the fragment is still attached.
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                // After the screen is left the fragment has no activity to show a toast in.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Something wrong!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                setLoadingVisible(false);
                                // A TOP swipe sets pageNumber to 1, so the old list is emptied
                                // before this page's posts go in.
                                if (AppConstants.pageNumber == 1){
                                    posts.clear();
                                }
                                // This is advanced before parsing, so the adapter check below sees
                                // the next page's number. After page 1 it is 2, which sets a new
                                // adapter; after page 2 it is 3, which only notifies the current
                                // one.
                                AppConstants.pageNumber++;
                                String str;
                                try {
                                    // An OkHttp body can be read only once, so its text is kept in
                                    // str for parsing.
                                    str = response.body().string();
                                    Log.e("Response", "onResponse: " + str);
                                    JSONObject jsonObj = new JSONObject(str);
                                    String status = jsonObj.getString("status");
                                    // Any other status leaves the list unchanged and falls through
                                    // to the shared cleanup after the catch blocks.
                                    if (status.equals("ok")) {
                                        JSONArray jsonArray = jsonObj.getJSONArray("posts");

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject c = jsonArray.getJSONObject(i);
                                            // getString throws JSONException when any of these
                                            // keys is absent. That ends the loop, skips the
                                            // adapter update and the database writes, and shows a
                                            // toast, while posts added before it stay in the list.
                                            // Each post is tagged with categorySlug and the stored
                                            // "lang" preference.
                                            NewsPost post = new NewsPost(c.getString("id"), c.getString("title"), c.getString("content"),
                                                    c.getString("date"), c.getString("post_url"), c.getString("s3_attachments_url"),
                                                    c.getString("s3_video_attachment_url"), c.getString("categories"),
                                                    c.getString("tags"), c.getString("author"), categorySlug, PrefsHelper.getString2(context, "lang"));
                                            posts.add(post);
                                        }
                                        setLoadingVisible(false);
                                        // Page 1 sets a new adapter. A later page only updates the
                                        // one shown, so the list keeps its scroll position.
                                        if (AppConstants.pageNumber > 2 && rvCategoryNewsPost.getAdapter() != null) {
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            adapter = new TopNewsMasterAdapterNew(context, posts);
                                            rvCategoryNewsPost.setAdapter(adapter);
                                        }
                                        // Every post in the list, not only this page's posts, is
                                        // passed to insertNews. insertNews is the only call in
                                        // this try block that can throw the InterruptedException
                                        // and ExecutionException caught below.
                                        for (int i = 0; i < posts.size(); i++) {
                                            DbTasks.insertNews(AppDatabase.getInstance(context), posts.get(i));
                                        }
                                    }
                                } catch (final JSONException e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                } catch (final IOException e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                } catch (final InterruptedException e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                } catch (final ExecutionException e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                }
                                // This runs after every parse outcome, so the spinner stops even
                                // when parsing failed.
                                pendingPage = 0;
                                refreshState = 1;
                                swipeCategoryNews.setRefreshing(false);
                            }
                        } else {
                            setLoadingVisible(false);
                            swipeCategoryNews.setRefreshing(false);
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Check internet connection.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.i("RETRO-CALLBACK", t.toString());
                        Log.i("RETRO-CALLBACK", call.toString());
                        // Reached when no reply arrived, so only the loading state is reset and a
                        // generic toast is shown.
                        swipeCategoryNews.setRefreshing(false);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                        setLoadingVisible(false);
                    }
                });
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views. No adapter is set here; the
     * first load sets one.
     */
    private void setupRecyclerView() {
        rvCategoryNewsPost.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        rvCategoryNewsPost.setLayoutManager(layoutManager);

        swipeCategoryNews.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeCategoryNews.setOnRefreshListener(direction -> {
            // When direction is TOP the list restarts at page 1. Any other direction loads the
            // next page.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                AppConstants.pageNumber = 1;
                refreshNews();
            } else {
                refreshNews();
            }
        });

    }


    private AppDatabase database;
    /**
     * Row offset for the next database page: 0 for page 1, and 20 more for each later page.
     */
    private int offset = 0;

    /**
     * Reads up to 20 posts for categorySlug and the stored "lang" preference, starting at offset.
     * For example, pageNumber 1 gives offset 0, and the next two loads give 20 and 40. A non-empty
     * page is added the same way as a server page. An empty one only stops loading and shows "No
     * more Data Available", leaving pageNumber unchanged.
     */
    private void loadNewsFromDatabase(Context context) {
        setLoadingVisible(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);
        PrefsHelper.getString2(getActivity(), "URL");
        try {
            if (AppConstants.pageNumber == 1) {
                offset = 0;
            } else {
                offset += 20;
            }
            String lang = PrefsHelper.getString2(context, "lang");
            cachedPosts = (ArrayList<NewsPost>) DbTasks.searchNews(AppDatabase.getInstance(context), 20, offset, categorySlug, lang);
            if (!cachedPosts.isEmpty()) {
                setLoadingVisible(false);
                if (AppConstants.pageNumber == 1) {
                    posts.clear();
                    offset = 0;
                }
                AppConstants.pageNumber++;
                setLoadingVisible(false);
                posts.addAll(cachedPosts);
                // Same rule as the server path: after the first page pageNumber is 2 and a new
                // adapter is set; from then on the existing adapter is notified.
                if (AppConstants.pageNumber > 2 && rvCategoryNewsPost.getAdapter() != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new TopNewsMasterAdapterNew(context, posts);
                    rvCategoryNewsPost.setAdapter(adapter);
                }
                swipeCategoryNews.setRefreshing(false);
            } else {
                setLoadingVisible(false);
                swipeCategoryNews.setRefreshing(false);
                Toast.makeText(getActivity(), "No more Data Available", Toast.LENGTH_SHORT).show();
            }
        } catch (final ExecutionException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            swipeCategoryNews.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            setLoadingVisible(false);
        } catch (final InterruptedException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            swipeCategoryNews.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            setLoadingVisible(false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.selected_category_fragment, container, false);
        // Views are bound before setupRecyclerView, which needs them.
        ButterKnife.bind(this, view);
        setupRecyclerView();

        String title = "";
        String lastSegment = "";
        Bundle bundle = getArguments();
        // Without arguments, listUrl and lastUrlSegment stay null, so categorySlug is null and
        // pageNumber keeps whatever value it had.
        if (bundle != null) {
            listUrl = getArguments().getString("exListData", "");
            title = getArguments().getString("exListTitle", "");
            AppConstants.pageNumber = 1;
            Log.e(logTag, "SPLIT URL WORD" + listUrl);
            // String.split drops trailing empty strings, so "a/b/politics" and "a/b/politics/"
            // both give "politics", and an empty listUrl gives "".
            lastSegment = listUrl.split("/")[listUrl.split("/").length - 1];
            lastUrlSegment = lastSegment;
            Log.e(logTag, "SPLIT URL WORD" + lastSegment);
        }
        ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        // A fresh list for each view, so posts from an earlier view are not carried over.
        posts = new ArrayList<NewsPost>();
        categorySlug = lastUrlSegment;
        // context was set in onAttach, which runs before onCreateView.
        database = android.arch.persistence.room.Room.databaseBuilder(context, AppDatabase.class, "news-database").build();
        // refreshState 0 and 1 both load through refreshNews; any other value only restores the
        // list.
        if (refreshState == 0) {
            refreshNews();
        } else if (refreshState == 1) {
            refreshNews();
        } else {
            restoreList();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is kept for the database, preferences, network check and toasts the
        // loaders use.
        this.context = context;
    }

    /*
    method is to show and hide loading view
     */
    public void setLoadingVisible(boolean show) {
        // The views are null before binding and once unbind clears them, and the call does nothing
        // then.
        if (linerTopNews == null || frameTopNews == null) return;
        if (show) {
            // Only the first page swaps the list for the full loading frame; on later pages the
            // list stays visible while the swipe spinner runs. Hiding works the same on any page.
            if (AppConstants.pageNumber == 1) {
                frameTopNews.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            }
        } else {
            frameTopNews.setVisibility(View.GONE);
            linerTopNews.setVisibility(View.VISIBLE);
        }
    }

}
