/*
 * Shows news for one category chosen by the caller. The arguments give a category URL, whose last
 * path segment becomes the slug, and a title that is put on the host's action bar. onCreateView
 * sets up the vertical list and its swipe handling, then either starts a load or sets up the
 * adapter, depending on the static loaded flag. The shared AppConstants.categoryReset flag links
 * these steps: set to 1 on creation and on pull-down, it makes setLoadingState show the loading
 * frame and setupAdapter build a fresh adapter.
 */
package com.velroren.android.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.adapter.PostRecyclerAdapter;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class SelectedCategoryFragment extends Fragment {
    /**
     * Static, so every instance shares it. A value of 0 or 1 starts a load in onCreateView, any
     * other value only sets up the adapter, and setupAdapter sets it to 1.
     */
    static int loaded = 0;
    String listUrl;
    /**
     * The last path segment of listUrl.
     */
    String categorySlug;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    @BindView(R.id.rv_category_news_post)
    RecyclerView rvCategoryNewsPost;
    @BindView(R.id.swipe_category_news)
    SwipyRefreshLayout swipeCategoryNews;
    @BindView(R.id.tv_no_post)
    TextView tvNoPost;
    @BindView(R.id.progress)
    ProgressBar progress;
    private PostRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String logTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.selected_category_fragment, container, false);
        ButterKnife.bind(this, view);
        setupRefresh();
        String title = "";
        // read the category url and title from the arguments
        if (getArguments() != null) {
            // Missing keys give empty strings, so the split below never receives null.
            listUrl = getArguments().getString("exListData", "");
            title = getArguments().getString("exListTitle", "");
            //  reset
            AppConstants.categoryReset = 1;
            Log.e(logTag, "SPLIT URL WORD" + listUrl);
            // For example, "site/category/sports" gives "sports". split drops trailing empty
            // strings, so "site/category/sports/" gives the same.
            categorySlug = listUrl.split("/")[listUrl.split("/").length - 1];
            Log.e(logTag, "SPLIT URL WORD" + categorySlug);
        }
        //toolbar title
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(title);
        if (loaded == 0) {
            loadCategoryPosts();
        } else if (loaded == 1) {
            loadCategoryPosts();
        } else {
            setupAdapter();
        }

        return view;
    }


    private void loadCategoryPosts() {

        // The loading frame appears only while categoryReset is 1 (see setLoadingState).
        setLoadingState(true);
        PrefsHelper.getString2(getActivity(), "URL");

    }

    private void setupAdapter() {
        try {
            loaded = 1;
            // When categoryReset is not 1, the current adapter is left in place.
            if (AppConstants.categoryReset == 1) {
                adapter = new PostRecyclerAdapter(getActivity());
                rvCategoryNewsPost.setAdapter(adapter);
            }

            // Stops the swipe indicator left spinning by a pull.
            swipeCategoryNews.setRefreshing(false);
            progress.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            // Any failure in this setup is printed and ignored.
            e.printStackTrace();
        }
    }

    //setup views and swipe layout
    private void setupRefresh() {
        rvCategoryNewsPost.setHasFixedSize(true);
        // A single-column vertical list.
        layoutManager = new LinearLayoutManager(getActivity());
        rvCategoryNewsPost.setLayoutManager(layoutManager);
        swipeCategoryNews.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeCategoryNews.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull-down sets categoryReset, so its load shows the full loading frame. A
                // pull-up loads without the frame and keeps the list visible.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    AppConstants.categoryReset = 1;
                    loadCategoryPosts();
                } else {
                    loadCategoryPosts();
                }
            }
        });
    }

    public void setLoadingState(boolean loading) {
        if (linerTopNews != null && frameTopNews != null) {
            if (loading) {
                // Loading without a reset keeps the current content on screen; stopping loading
                // always restores the content.
                if (AppConstants.categoryReset == 1) {
                    frameTopNews.setVisibility(View.VISIBLE);
                    linerTopNews.setVisibility(View.GONE);
                }
            } else {
                frameTopNews.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }

    }
}
