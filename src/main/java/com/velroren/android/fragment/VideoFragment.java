/*
 * Loads the "video-news" category page by page into a two-column grid and shows a loading frame
 * while a request runs. onCreateView binds the views, resets the static AppConstants.videoPage and
 * dataLoaded, and calls setupViews, which installs the GridLayoutManager, a PostRecyclerAdapter,
 * the progress tint and the refresh listener. fetchData asks NewsApi for page videoPage; its
 * callback empties the adapter on page 1, adds each returned VideoPost, advances videoPage and
 * sets dataLoaded. Becoming visible fetches only while dataLoaded is 0; a top pull starts again at
 * page 1, and a bottom pull asks for the next page.
 */
package com.velroren.android.fragment;

import android.graphics.Color;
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

import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.PostRecyclerAdapter;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.PagedVideoPostsResponse;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class VideoFragment extends Fragment {

  private GridLayoutManager layoutManager;
  private PostRecyclerAdapter adapter;
  @BindView(R.id.rv_video_post) RecyclerView rvVideoPost;
  @BindView(R.id.swipe_video_post) SwipyRefreshLayout swipeVideoPost;
  @BindView(R.id.progress) ProgressBar progress;
  @BindView(R.id.frame_top_news) FrameLayout frameTopNews;
  @BindView(R.id.liner_top_news) LinearLayout linerTopNews;
  // Set to 1 once a page of videos has been loaded
  static int dataLoaded = 0;

  /**
   * Only shows the frame and starts the request; the work happens in the callback, which uses
   * adapter, a field set in setupViews.
   */
  private void fetchData() {
    showProgress(true);
    String newUrl = PrefsHelper.getString2(getActivity(), "URL");

    NewsApi.getInstanceWithUrl(newUrl)
        .getCategoryPosts(getActivity(), String.valueOf(AppConstants.videoPage), "video-news",
            AppConstants.authKey, new ApiCallback<PagedVideoPostsResponse>(getActivity()) {
              @Override public void onResponse(retrofit2.Call<PagedVideoPostsResponse> call,
                  Response<PagedVideoPostsResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                  // A null body shows a message but changes neither the grid nor videoPage.
                  if (response.body() == null) {
                    if (getActivity() != null)
                      Toast.makeText(getActivity(), "Something wrong!", Toast.LENGTH_SHORT).show();
                  } else {
                    showProgress(false);
                    // Example: after a top pull videoPage is 1, so the grid is emptied, the page-1
                    // posts are added, and videoPage becomes 2 for the next bottom pull.
                    if (AppConstants.videoPage == 1) {
                      adapter.clear();
                    }
                    AppConstants.videoPage = AppConstants.videoPage + 1;
                    // Later pages are added after the items already shown.
                    for (PagedVideoPostsResponse.VideoPost post : response.body().getPosts()) {
                      adapter.addItem(post);
                    }

                    // dataLoaded is static, so after any instance loads a page, setUserVisibleHint
                    // skips its fetch until onCreateView resets it to 0.
                    dataLoaded = 1;
                    swipeVideoPost.setRefreshing(false);
                  }
                }
                // An error status or an empty body stops the indicators too.
                swipeVideoPost.setRefreshing(false);
                showProgress(false);
              }

              // A failure leaves videoPage unchanged, so the next pull asks for the same page
              // again.
              @Override public void onFailure(retrofit2.Call<PagedVideoPostsResponse> call, Throwable t) {
                super.onFailure(call, t);
                swipeVideoPost.setRefreshing(false);
                showProgress(false);
              }
            });
  }

  private void setupViews() {
    rvVideoPost.setHasFixedSize(true);
    // Two columns. A new adapter is made for each new view, which is why onCreateView also resets
    // the page and dataLoaded.
    layoutManager = new GridLayoutManager(getActivity(), 2);
    rvVideoPost.setLayoutManager(layoutManager);
    adapter = new PostRecyclerAdapter(getActivity());
    rvVideoPost.setAdapter(adapter);

    progress.getIndeterminateDrawable()
        .setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
    swipeVideoPost.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
    swipeVideoPost.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh(SwipyRefreshLayoutDirection direction) {

        if (direction == SwipyRefreshLayoutDirection.TOP) {
          AppConstants.videoPage = 1;
          fetchData();
          // fetchData has just shown the loading frame, and this hides it at once.
          showProgress(false);
        } else {
          fetchData();
          showProgress(false);
        }
      }
    });
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.video_news_fragment, container, false);
    ButterKnife.bind(this, view);
    // A new view starts with an empty grid, so it loads again from page 1.
    AppConstants.videoPage = 1;
    dataLoaded = 0;
    setupViews();
    return view;
  }

  /**
   * True shows the frame and hides the content, false does the reverse; if either view is null
   * nothing changes.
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
   * This can run before onCreateView, while the views are still null; any exception from fetchData
   * is only logged.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      try {
        if (dataLoaded == 0) {
          fetchData();
        }
      } catch (Exception ex) {
        ThrowableExtension.printStackTrace(ex);
      }
    }
  }
}
