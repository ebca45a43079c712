package com.velroren.android.fragment;

import a.ad;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.a.i;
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

import c.b_2;
import c.l;

import com.velroren.android.R;
import com.velroren.android.adapter.PostRecyclerAdapter;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.AppDatabase;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.d;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests page "1" of the fixed "top-5-banner" category in the current AppConstants.language.
 * Each time the view is created, bannerPage is reset and one request is made.
 */
public class TopFiveBannerFragment extends i {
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
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(j(), "URL")).getPostsByCategory(j(), "1", "top-5-banner",
                AppConstants.language, new ApiCallback<ad>(j()) {
                    @Override
                    public void onResponse(b_2<ad> call, l<ad> response) {
                        super.onResponse(call, response);
                        String str;
                        // A single catch covers every failure here, including a missing body or
                        // non-JSON text. A bad response ends in the handler with nothing shown to
                        // the user.
                        try {
                            str = response.c().e();
                            Log.e("Response", "onResponse: " + str);
                            JSONObject jsonObj = new JSONObject(str);
                            String status = jsonObj.getString("status");
                            // Only status "ok" is read further. Any other status is dropped
                            // silently.
                            if (status.equals("ok")) {
                                JSONArray jsonArray = jsonObj.getJSONArray("posts");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    Log.e("NEWS_ID", "onResponse: " + c.getString("id"));
                                    Log.e("NEWS_TITLE", "onResponse: " + c.getString("title"));
                                }
                            }
                        } catch (final Exception e) {
                            com.google.a.a.a.a.a.a_2.a(e);
                        }
                    }

                    @Override
                    public void onFailure(b_2<ad> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    private void setupRecyclerView() {
        rvTopFiveNews.c();
        layoutManager = new LinearLayoutManager(j());
        rvTopFiveNews.setLayoutManager(layoutManager);
        adapter = new PostRecyclerAdapter(j());
        rvTopFiveNews.setAdapter(adapter);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
        swipeTopFiveNews.setColorSchemeColors(j().getResources().getColor(R.color.colorPrimary));
        swipeTopFiveNews.setOnRefreshListener(new SwipyRefreshLayout.a_2() {
            @Override
            public void a(d direction) {
                // When direction is d.TOP, the banner page resets to 1 and a request is made only
                // if adapter.a() is 20 or more. Any other direction always makes a request.
                if (direction == d.TOP) {
                    AppConstants.bannerPage = 1;
                    if (adapter.a() >= 20) {
                        fetchTopFiveBanner();
                    }
                    // The loading view is hidden right after the request call, not from its
                    // callback, so it does not wait for the response.
                    setLoadingVisible(false);
                } else {
                    fetchTopFiveBanner();
                    setLoadingVisible(false);
                }
            }
        });

    }

    private AppDatabase database;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_top_five_news, container, false);
        ButterKnife.a(this, view);
        AppConstants.bannerPage = 1;

        setupRecyclerView();
        fetchTopFiveBanner();
        // Room Database
        database = android.a.c.b.e.a(context, AppDatabase.class, "news-database").b();
        return view;
    }


    @Override
    public void a(Context context) {
        super.a(context);
        this.context = context;
    }


    /*
   method is to show and hide loading view
    */
    public void setLoadingVisible(boolean show) {
        // Returns early when the bindings are missing, so calls that arrive without views do
        // nothing.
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
