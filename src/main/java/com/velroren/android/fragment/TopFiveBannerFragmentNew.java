/*
 * Shows the posts of the top-5-banner category in a RecyclerView and loads them one page at a
 * time. onCreateView resets the shared static counter AppConstants.topFivePage to 1 and calls
 * refreshNews. When a connection is reported, refreshNews asks the server; otherwise it reads 20
 * rows at a time from posts stored earlier in the Room database. An online reply whose status is
 * ok is parsed from JSON into NewsPost objects, appended to newsList and stored through DbTasks,
 * so later offline loads can show it. A top swipe starts again from page 1 and a bottom swipe asks
 * for the next page; both load paths share newsList, the adapter, the static counter and the
 * offset field.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopFiveBannerFragmentNew extends Fragment{

    /**
     * Static, so every instance shares one value; set to 1 after any online reply with a body,
     * even one whose JSON failed to parse.
     */
    static int loaded=0;
    /**
     * The posts on screen: each load path clears it when the counter is 1 and appends to it
     * otherwise, and the adapter is created with this same list object.
     */
    private List<NewsPost> newsList;
    private LinearLayoutManager layoutManager;
    private TopNewsMasterAdapterNew adapter;
    /**
     * Assigned by the generated TopFiveBannerFragmentNew_ViewBinding when onCreateView calls
     * ButterKnife.bind; the bound fields are package-private so that class can set them directly.
     */
    @BindView(R.id.rv_top_five_news)
    RecyclerView rvTopFiveNews;

    @BindView(R.id.swipe_top_five_news)
    SwipyRefreshLayout swipeTopFiveNews;

    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;

    @BindView(R.id.fl_processing)
    FrameLayout flProcessing;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Category saved with each parsed post and used to query the cache; set to top-5-banner in
     * onCreateView.
     */
    private String newsType;
    /**
     * Set in onAttach, which runs before onCreateView, so the first refreshNews and the adapters
     * can already use it.
     */
    private Context appContext;
    int page ;
    private String lastId = "0";
    private String lastDate = "0";

    /**
     * The rows returned by the last offline query.
     */
    private ArrayList<NewsPost> cachedNews;
    /**
     * Row offset of the last offline query; it goes up by 20 for each offline load after page 1.
     */
    private int offset = 0;
    private AppDatabase database;

    /**
     * Picks where the next page comes from: the server when NetworkUtils reports a connection, the
     * database otherwise. Which page comes next is decided by AppConstants.topFivePage, not by an
     * argument.
     */
    private void refreshNews() {

        if (NetworkUtils.isNetworkConnected(appContext)) {
            Log.e("TESTING ONLINE", "onRefresh:xx online");
            fetchOnlineNews();
        }else {
            Log.e("TESTING ONLINE", "onRefresh:xx offline");
            loadOfflineNews(appContext);

        }

    }

    /**
     * Requests page AppConstants.topFivePage of the top-5-banner category and handles the reply in
     * the callback below. The counter moves on only when a reply with a body arrives, so after a
     * failure the next refresh asks for the same page again.
     */
    private void fetchOnlineNews() {
        showProgress(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);

        // Base URL kept in preferences under the key URL, passed to NewsApi.getInstanceWithUrl.
        String base_url = PrefsHelper.getString2(getActivity(),"URL");

        NewsApi.getInstanceWithUrl(base_url).getPostsByCategory(getActivity(),
                String.valueOf(AppConstants.topFivePage),
                "top-5-banner",
                AppConstants.authKey,
                new ApiCallback<ResponseBody>(getActivity()) {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        // A reply outside the 2xx range goes to the else branch with a connection
                        // message; a 2xx reply without a body only shows a message and stops the
                        // indicators.
                        if(response.isSuccessful()){
                            if(response.body()==null){
                                // getActivity() is null once the fragment is detached and a Toast
                                // needs a context, so the message is skipped then.
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(),"Something wrong!",Toast.LENGTH_SHORT).show();
                                showProgress(false);
                                swipeTopFiveNews.setRefreshing(false);
                            }else {

                                showProgress(false);
                                // Page 1 means a fresh start (first load or top swipe), so the old
                                // posts are dropped. Example: the first load asks for page 1,
                                // clears, then moves the counter to 2; a bottom swipe then asks
                                // for page 2 and appends to it.
                                if(AppConstants.topFivePage==1){
                                    newsList.clear();
                                }
                                // Incremented before parsing, so a reply whose JSON fails or whose
                                // status is not ok still moves the next request on by one page.
                                AppConstants.topFivePage++;

                                try {
                                    // string() reads the whole body at once and can throw
                                    // IOException; an OkHttp body can be read only once.
                                    String jsonStr= response.body().string();
                                    Log.e("Response", "onResponse: " + jsonStr);

                                    JSONObject object = new JSONObject(jsonStr);
                                    // A status other than ok adds nothing but still counts as a
                                    // page; a missing status key throws JSONException.
                                    if(object.getString("status").equals("ok")){
                                        JSONArray resultJsonArray = object.getJSONArray("posts");
                                        for (int i = 0; i < resultJsonArray.length(); i++) {
                                            JSONObject postJson = resultJsonArray.getJSONObject(i);
                                            // Each getString throws JSONException when its key is
                                            // absent. The posts added before that point stay in
                                            // newsList, while the adapter update and the storing
                                            // below are skipped for this reply.
                                            NewsPost newsPost = new NewsPost(
                                                    postJson.getString("id"),
                                                    postJson.getString("title"),
                                                    postJson.getString("content"),
                                                    postJson.getString("date"),
                                                    postJson.getString("post_url"),
                                                    postJson.getString("s3_attachments_url"),
                                                    postJson.getString("s3_video_attachment_url"),
                                                    postJson.getString("categories"),
                                                    postJson.getString("tags"),
                                                    postJson.getString("author"),
                                                    newsType,
                                                    PrefsHelper.getString2(appContext,"lang")

                                            );
                                            newsList.add(newsPost);
                                        }

                                        showProgress(false);
                                        // The list's adapter is told of each further page, so the list keeps its place;
                                        // a new view, whose list has none, gets a new one.
                                        if (adapter != null && rvTopFiveNews.getAdapter() == adapter) {
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            adapter = new TopNewsMasterAdapterNew(appContext, newsList);
                                            rvTopFiveNews.setAdapter(adapter);
                                        }

                                        // store the loaded posts for offline reading
                                        for (int i = 0; i < newsList.size(); i++) {
                                            NewsPost newsPost = newsList.get(i);
                                            // Every entry of newsList is passed in, earlier pages
                                            // included. These database calls account for the
                                            // InterruptedException and ExecutionException caught
                                            // below.
                                            DbTasks.insertNews(AppDatabase.getInstance(appContext), newsPost);
                                        }

                                    }

                                } catch (JSONException e) {
                                    // Each error is printed and otherwise ignored; the lines after
                                    // the try still run, so loaded is set and the swipe indicator
                                    // is stopped.
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);

                                } catch (IOException e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);

                                } catch (InterruptedException e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);

                                } catch (ExecutionException e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);

                                }
                                page=0;
                                loaded=1;

                                swipeTopFiveNews.setRefreshing(false);
                            }
                        }else{
                            showProgress(false);
                            swipeTopFiveNews.setRefreshing(false);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(),"Check internet connection.",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached when no reply could be obtained; the page counter is unchanged,
                        // so the next refresh asks for the same page.
                        super.onFailure(call, t);
                        Log.i("RETRO-CALLBACK", t.toString());
                        Log.i("RETRO-CALLBACK", call.toString());
                        swipeTopFiveNews.setRefreshing(false);
                        if (getActivity() != null)
                            Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();
                        showProgress(false);
                    }
                });

    }


    private void setupViews() {
        // The RecyclerView's own size does not depend on its rows, so item changes need no new
        // layout of the view itself; LinearLayoutManager stacks the posts in one vertical column.
        rvTopFiveNews.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        rvTopFiveNews.setLayoutManager(layoutManager);

        // Tints the indeterminate spinner red by multiplying its drawable's colours.
        progressBar
                .getIndeterminateDrawable()
                .setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        // Uses getActivity(), so this must run while the fragment is attached, as it does from
        // onCreateView.
        swipeTopFiveNews.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeTopFiveNews.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
                // The top pull resets the counter and offset, so the list reloads from the newest
                // posts. Any other direction keeps both, so refreshNews fetches the following
                // page.
                if (direction== com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP) {
                    AppConstants.topFivePage = 1;
                    offset= 0;
                    refreshNews();
                    // Runs as soon as refreshNews returns, so the overlay it just showed is hidden
                    // again at once and the list stays on screen while an online request is
                    // pending.
                    showProgress(false);
                } else {
                    refreshNews();
                    showProgress(false);
                }
            }

        });
    }

    /**
     * Reads up to 20 cached posts of newsType in the language stored in preferences and shows
     * them, with the same page-1 and counter rules as the online path. It runs synchronously and
     * shows a message when the query returns nothing.
     */
    private void loadOfflineNews(Context context) {
        showProgress(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);

        String base_url = PrefsHelper.getString2(getActivity(),"URL");
        try {

            // pages of 20 cached posts
            if (AppConstants.topFivePage == 1){
                offset = 0;
            } else {
                offset =  offset + 20;
            }
            String lang = PrefsHelper.getString2(context,"lang");

            // The cast needs searchNews to return an ArrayList; otherwise ClassCastException is
            // thrown, which is not caught here.
            cachedNews = (ArrayList<NewsPost>) DbTasks.searchNews(AppDatabase.getInstance(context), 20, offset, newsType,lang);

            // An empty result changes nothing on screen and leaves the page counter as it is.
            if (!cachedNews.isEmpty()){
                showProgress(false);
                if(AppConstants.topFivePage==1){
                    newsList.clear();
                    offset = 0;
                }
                AppConstants.topFivePage++;
                showProgress(false);
                newsList.addAll(cachedNews);
                if (adapter != null && rvTopFiveNews.getAdapter() == adapter) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new TopNewsMasterAdapterNew(context, newsList);
                    rvTopFiveNews.setAdapter(adapter);
                }

                swipeTopFiveNews.setRefreshing(false);
            } else {
                showProgress(false);
                swipeTopFiveNews.setRefreshing(false);
                Toast.makeText(getActivity(),"No more Data Available",Toast.LENGTH_SHORT).show();
            }

        } catch (ExecutionException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            swipeTopFiveNews.setRefreshing(false);
            Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();
            showProgress(false);

        } catch (InterruptedException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            swipeTopFiveNews.setRefreshing(false);
            Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();
            showProgress(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_top_five_news, container, false);
        ButterKnife.bind(this, view);

        // Each new view starts again from page 1 of the shared counter. newsList is created before
        // refreshNews because the offline path fills it at once.
        AppConstants.topFivePage = 1;
        newsList = new ArrayList<>();
        newsType = "top-5-banner";
        setupViews();
        refreshNews();
        // Builds a Room database named news-database into the database field; this needs
        // appContext, which onAttach has already set.
        database = android.arch.persistence.room.Room.databaseBuilder(appContext, AppDatabase.class, "news-database").build();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    /**
     * true shows the processing frame and hides the list; false does the reverse.
     */
    public void showProgress(boolean showProgress) {
        // Guarded because unbind() sets these views to null. After that, this method does
        // nothing.
        if (linerTopNews != null && flProcessing != null) {
            if (showProgress) {
                flProcessing.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            } else {
                flProcessing.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Only calls through to Fragment; a later onCreateView binds the fields again to its new
        // view.
        super.onDestroyView();

    }

}
