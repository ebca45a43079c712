/*
 * Shows a list of posts in a RecyclerView inside a pull-to-refresh layout and switches between a
 * loading frame and the content layout. onCreateView inflates and binds the views, then setupViews
 * installs a vertical LinearLayoutManager, a PostRecyclerAdapter, a red progress tint and the
 * refresh listener. A pull in either direction calls fetchData, and a top pull first sets
 * AppConstants.newsPage to 1. Becoming visible also calls fetchData while the class-wide
 * dataLoaded is still 0.
 */
package com.velroren.android.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.adapter.PostRecyclerAdapter;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class TredingFragment extends Fragment {

  private LinearLayoutManager layoutManager;
  private PostRecyclerAdapter adapter;
  @BindView(R.id.rv_trending_post) RecyclerView rvTrendingPost;
  @BindView(R.id.swipe_trending_post) SwipyRefreshLayout swipeTrendingPost;
  @BindView(R.id.progress) ProgressBar progress;
  @BindView(R.id.frame_top_news) FrameLayout frameTopNews;
  @BindView(R.id.liner_top_news) LinearLayout linerTopNews;
  /**
   * Static, so every instance of this class shares it; setUserVisibleHint only checks whether it
   * is 0.
   */
  static int dataLoaded = 0;
  /**
   * Turns the loading frame on and reads the stored "URL" preference through
   * PrefsHelper.getString2.
   */
  private void fetchData() {
    showProgress(true);
    PrefsHelper.getString2(getActivity(), "URL");
  }

  private void setupViews() {
    rvTrendingPost.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(getActivity());
    rvTrendingPost.setLayoutManager(layoutManager);
    adapter = new PostRecyclerAdapter(getActivity());
    rvTrendingPost.setAdapter(adapter);

    progress.getIndeterminateDrawable()
        .setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
    swipeTrendingPost.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
    swipeTrendingPost.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh(SwipyRefreshLayoutDirection direction) {

        if (direction == SwipyRefreshLayoutDirection.TOP) {
          AppConstants.newsPage = 1;
          fetchData();
          // Runs right after fetchData, so the loading frame that fetchData just showed is hidden
          // again at once.
          showProgress(false);
        } else {
          fetchData();
          showProgress(false);
        }
      }
    });
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.trending_news_post_fragment, container, false);
    ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  /**
   * True shows the frame and hides the content, false does the reverse; if either field is null
   * nothing changes, so calls made before the views are bound do nothing.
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
   * This can run before onCreateView, while the bound views are still null; showProgress then
   * skips them and any exception is only logged through ThrowableExtension.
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
