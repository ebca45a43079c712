/*
 * Shows the "videos" category as a two-column grid that grows page by page from the news API.
 * onCreateView binds the views, resets the shared page counter and dataLoaded, and sets up the
 * grid. The first load starts when setUserVisibleHint reports the fragment as visible. Later loads
 * come from pulls on the swipe layout, from page 1 when pulled at the top or the next page when
 * pulled at the bottom. Each answer adds its posts to the adapter and swaps the loading frame back
 * for the content.
 */
package com.velroren.android.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velroren.android.adapter.PostRecyclerAdapter;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.PagedVideoPostsResponse;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class LatestNewsFragment extends Fragment {
    /**
     * Static, so it is shared by every instance; each new view sets it back to 0, as its grid
     * starts empty. Once a load has set it to 1, the fragment skips the load
     * on becoming visible.
     */
    static int dataLoaded = 0;
    @BindView(R.id.rvLatestNewsPost)
    RecyclerView rvLatestNewsPost;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.swipe_latest_news)
    SwipyRefreshLayout swipeLatestNews;
    /**
     * Holds the grid's posts across pages; only a page-1 answer clears it.
     */
    private PostRecyclerAdapter videoAdapter;
    private GridLayoutManager layoutManager;

    /**
     * Shows the loading frame, then asks for page AppConstants.videoPage of the "videos" category
     * from the stored base URL. Example: after pages 1 and 2 have been added, videoPage is 3, so a
     * bottom pull requests page 3 and adds its posts after the others.
     */
    private void loadVideos() {
        setLoading(true);
        NewsApi apiService = NewsApi.getInstanceWithUrl(PrefsHelper.getString2(getActivity(), "URL"));

        apiService.getCategoryPosts(getActivity(), AppConstants.videoPage + "", "videos", AppConstants.perPage, new ApiCallback<PagedVideoPostsResponse>(getActivity()) {
            @Override
            public void onResponse(Call<PagedVideoPostsResponse> call, Response<PagedVideoPostsResponse> response) {
                super.onResponse(call, response);


                if (response.isSuccessful()) {
                    // A success status with no body shows a toast if the fragment is still
                    // attached and leaves the page counter unchanged, so the next pull repeats the
                    // same page.
                    if (response.body() == null) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Something wrong!", Toast.LENGTH_SHORT).show();
                    } else {

                        setLoading(false);
                        // A page-1 answer replaces the grid's contents, which makes a top pull a
                        // reload.
                        if (AppConstants.videoPage == 1) {
                            videoAdapter.clear();
                        }
                        // Advanced only when a body arrived, before its posts are added.
                        AppConstants.videoPage = AppConstants.videoPage + 1;
                        for (PagedVideoPostsResponse.VideoPost videoPost : response.body().getPosts()) {
                            videoAdapter.addItem(videoPost);
                        }

                        // Set once a page has been added, so becoming visible again doesn't reload
                        // until a new view resets it.
                        dataLoaded = 1;
                        swipeLatestNews.setRefreshing(false);
                    }

                }
                // An error status or an empty body stops the indicators too.
                swipeLatestNews.setRefreshing(false);
                setLoading(false);
            }

            @Override
            public void onFailure(Call<PagedVideoPostsResponse> call, Throwable th) {
                super.onFailure(call, th);
                swipeLatestNews.setRefreshing(false);
                setLoading(false);
            }
        });
    }

    /**
     * Must run after binding, because it configures the bound grid and swipe layout; a new adapter
     * is made here, so posts from an earlier view are not carried over.
     */
    private void setupViews() {
        rvLatestNewsPost.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        rvLatestNewsPost.setLayoutManager(layoutManager);
        videoAdapter = new PostRecyclerAdapter(getActivity());
        rvLatestNewsPost.setAdapter(videoAdapter);

        // Tints the indeterminate spinner red by multiplying its drawable's colors.
        progress.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        swipeLatestNews.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeLatestNews.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull resets to page 1 so its answer clears the grid; a bottom pull keeps
                // the counter and adds the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    AppConstants.videoPage = 1;
                    loadVideos();
                    setLoading(false);
                } else {
                    loadVideos();
                    setLoading(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.latest_news_post_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // A new view starts with an empty grid, so it loads again from page 1.
        AppConstants.videoPage = 1;
        dataLoaded = 0;
        setupViews();
        return rootView;
    }


    /**
     * Switches between the loading frame and the content: true shows frameTopNews and hides
     * linerTopNews, and false does the reverse. Both views are checked for null, so a call made
     * before binding does nothing.
     */
    public void setLoading(boolean isLoading) {
        if (linerTopNews != null && frameTopNews != null) {
            if (isLoading) {
                frameTopNews.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            } else {
                frameTopNews.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Loads only when shown and when nothing has loaded since the last view was made.
        if (isVisibleToUser) {

            // An exception thrown while starting the load is logged instead of escaping the
            // visibility callback.
            try {
                if (dataLoaded == 0) {
                    loadVideos();
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
