/*
 * Requests the first page of the "top-5-banner" category and logs the id and title of each
 * returned post. onCreateView binds the views, resets AppConstants.bannerPage to 1, sets up an
 * empty PostRecyclerAdapter and the swipe layout, and then starts the request. Every request goes
 * through fetchTopFiveBanner, which shows the loading frame. Its callback hides the frame and
 * stops the swipe spinner whether the reply parsed, failed to parse or never arrived.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.PostRecyclerAdapter;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.AppDatabase;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopFiveBannerFragment extends Fragment {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rv_top_five_news)
    RecyclerView rvTopFiveNews;
    @BindView(R.id.swipe_top_five_news)
    SwipyRefreshLayout swipeTopFiveNews;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    @BindView(R.id.fl_processing)
    FrameLayout flProcessing;


    private Context context;
    private LinearLayoutManager layoutManager;
    private PostRecyclerAdapter adapter;
    static int refreshState = 0;

    public TopFiveBannerFragment() {
        // Required empty public constructor
    }

    private void fetchTopFiveBanner() {
        setLoadingVisible(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);
        // The page number and category are fixed strings; only the base URL, read from the "URL"
        // preference, and AppConstants.language vary between calls.
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(getActivity(), "URL")).getPostsByCategory(getActivity(), "1", "top-5-banner",
                AppConstants.language, new ApiCallback<ResponseBody>(getActivity()) {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        String str;
                        // A null body throws NullPointerException at string(), and a missing key
                        // throws JSONException. Both are caught below, so the cleanup after the
                        // catch still runs.
                        try {
                            str = response.body().string();
                            Log.e("Response", "onResponse: " + str);
                            JSONObject jsonObj = new JSONObject(str);
                            String status = jsonObj.getString("status");
                            // Any status other than "ok" skips the loop.
                            if (status.equals("ok")) {
                                JSONArray jsonArray = jsonObj.getJSONArray("posts");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    Log.e("NEWS_ID", "onResponse: " + c.getString("id"));
                                    Log.e("NEWS_TITLE", "onResponse: " + c.getString("title"));
                                }
                            }
                        } catch (final Exception e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                        setLoadingVisible(false);
                        swipeTopFiveNews.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        // With no reply, only the loading view and the spinner are reset; no
                        // message is shown.
                        setLoadingVisible(false);
                        swipeTopFiveNews.setRefreshing(false);
                    }
                });
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind. The adapter is created here
     * once, empty, and stays in place for the life of the view.
     */
    private void setupRecyclerView() {
        rvTopFiveNews.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        rvTopFiveNews.setLayoutManager(layoutManager);
        adapter = new PostRecyclerAdapter(getActivity());
        rvTopFiveNews.setAdapter(adapter);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        swipeTopFiveNews.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeTopFiveNews.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    AppConstants.bannerPage = 1;
                    // A TOP swipe requests again only when the adapter already holds 20 or more
                    // items; with fewer, no request is made.
                    if (adapter.getItemCount() >= 20) {
                        fetchTopFiveBanner();
                    }
                    // The loading view is hidden right after the request call, as well as from its
                    // callback, so it does not wait for the response.
                    setLoadingVisible(false);
                } else {
                    // Any other direction always requests.
                    fetchTopFiveBanner();
                    setLoadingVisible(false);
                }
            }
        });

    }

    private AppDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_top_five_news, container, false);
        ButterKnife.bind(this, view);
        // bannerPage starts at 1 for each new view, which is also the value a TOP swipe sets.
        AppConstants.bannerPage = 1;

        setupRecyclerView();
        // Called after setupRecyclerView, so the loading views and swipe layout exist when the
        // callback touches them.
        fetchTopFiveBanner();
        // Room Database
        database = android.arch.persistence.room.Room.databaseBuilder(context, AppDatabase.class, "news-database").build();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView, which runs after onAttach, needs it to build the
        // database.
        this.context = context;
    }


    /*
   method is to show and hide loading view
    */
    public void setLoadingVisible(boolean show) {
        // Returns early while the views are unbound. Unlike the category list, the loading frame
        // is shown on every call with true, not only on page 1.
        if (linerTopNews == null || flProcessing == null) return;
        if (show) {
            flProcessing.setVisibility(View.VISIBLE);
            linerTopNews.setVisibility(View.GONE);
        } else {
            flProcessing.setVisibility(View.GONE);
            linerTopNews.setVisibility(View.VISIBLE);
        }
    }

}
