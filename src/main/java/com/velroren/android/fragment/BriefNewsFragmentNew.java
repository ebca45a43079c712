/*
 * Shows brief news as a vertical pager of detail pages. It loads one page of posts at a time from
 * the server, or from the local Room database when offline. The first time the fragment becomes
 * visible, it resets the shared AppConstants.pageNumber to 1 and loads. Later swipes load the page
 * after the last one, because pageNumber is not reset there. Each successful load appends to
 * newsList, rebuilds a PagesAdapter from the whole list and sets it on the pager. Network results
 * are also written to the database, so the offline path can page through them 20 rows at a time.
 */
package com.velroren.android.fragment;

import okhttp3.ResponseBody;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.NetworkUtils;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.extra.VerticalViewPagerNew;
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

public class BriefNewsFragmentNew extends Fragment {

    private String tag = "BriefNewsFragmentNew";
    /**
     * Per fragment instance. Once a non-null network response has been handled, becoming visible
     * again no longer starts a load.
     */
    int loaded = 0;
    @BindView(R.id.pager)
    VerticalViewPagerNew pager;
    private Context context;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;

    @BindView(R.id.swipe_brief_news)
    SwipyRefreshLayout swipeBriefNews;
    private AppDatabase database;
    /**
     * category is fixed to "BriefNews" in onCreateView. It tags every post fetched from the server
     * and filters the cached posts read back offline.
     */
    private String category,lastId="0",lastPostId="0";
    /**
     * Row offset for the offline query; it stays 0 for page 1 and grows by 20 for each later
     * offline page.
     */
    private int offset = 0;

    /**
     * Holds every post shown so far across pages; each load rebuilds the pager adapter from this
     * whole list.
     */
    private ArrayList<NewsPost> newsList;
    private ArrayList<NewsPost> cachedNews;

    public BriefNewsFragmentNew() { }

    /**
     * Chooses the source per call, so an online and an offline load can follow each other and both
     * append to the same newsList.
     */
    private void refreshNews() {
        if(NetworkUtils.isNetworkConnected(context)){
            Log.e("TESTING ONLINE", "onRefresh:xx online");
            fetchTopNews();
        }else {
            Log.e("TESTING ONLINE", "onRefresh:xx offline");
            loadNewsFromDb(context);
        }
    }

    private void fetchTopNews() {
        setBannerLoading(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);

        // The base URL comes from the "URL" preference, and the page and category come from shared
        // AppConstants values. Other screens that change these values change what this request
        // fetches.
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(getActivity(),"URL")).getPosts(getActivity(),String.valueOf(AppConstants.pageNumber), AppConstants.postCategory, new ApiCallback<ResponseBody>(getActivity()) {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(),"Something wrong!",Toast.LENGTH_SHORT).show();
                        setBannerLoading(false);
                        swipeBriefNews.setRefreshing(false);

                    } else {

                        setBannerLoading(false);

                        // Page 1 replaces the list and later pages append. Example: a first load
                        // on page 1 clears newsList and leaves pageNumber at 2, so the next swipe
                        // requests page 2 and adds to it.
                        if (AppConstants.pageNumber == 1) {
                            newsList.clear();
                        }
                        // Incremented for any non-null successful body, even when status is not
                        // "ok". A null body or a failed call leaves the page number unchanged.
                        AppConstants.pageNumber ++;
                        try {
                            String responseData = response.body().string();
                            Log.e("Response", "onResponse: " + responseData);
                            // Each post must carry every key read below. getString throws
                            // JSONException on a missing key, which is caught below; posts parsed
                            // before that stay in newsList, but no adapter is built for this
                            // response.
                            JSONObject reader = new JSONObject(responseData);
                            String status = reader.getString("status");

                            if (status.equals("ok")) {
                                JSONArray array = reader.getJSONArray("posts");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);

                                    NewsPost post = new NewsPost(jsonObject.getString("id"),
                                            jsonObject.getString("title"),
                                            jsonObject.getString("content"),
                                            jsonObject.getString("date"),
                                            jsonObject.getString("post_url"),
                                            jsonObject.getString("s3_attachments_url"),
                                            jsonObject.getString("s3_video_attachment_url"),
                                            jsonObject.getString("categories"),
                                            jsonObject.getString("tags"),
                                            jsonObject.getString("author"),
                                            category,
                                            PrefsHelper.getString2(context, "lang"));

                                    newsList.add(post);

                                }

                                setBannerLoading(false);

                                // The adapter is new on every load and holds pages for all posts
                                // collected so far, not only the new ones.
                                final PagesAdapter adapter = new PagesAdapter(getFragmentManager());

                                for (int i = 0; i < newsList.size(); i++) {
                                    adapter.addPage(CategoryNewsDetailPageFragmentNew
                                            .newInstance(newsList.get(i)));
                                    pager.setAdapter(adapter);
                                }
                                // Network posts are copied into the database here; this is what
                                // loadNewsFromDb pages through when there is no connection.
                                for (int i = 0; i <newsList.size(); i++) {
                                    DbTasks.insertNews(AppDatabase.getInstance(context), newsList.get(i));
                                }
                            }

                        } catch (JSONException | IOException | InterruptedException | ExecutionException e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                        // Error responses and onFailure leave loaded at 0, so the next time the
                        // fragment becomes visible it tries again from page 1.
                        loaded = 1;
                        swipeBriefNews.setRefreshing(false);
                    }
                }else {
                    // Non-2xx HTTP response: only the loading indicators are reset, and newsList
                    // and pageNumber stay as they were.
                    setBannerLoading(false);
                    swipeBriefNews.setRefreshing(false);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Check internet connection.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                Log.i("RETRO-CALLBACK", t.toString());
                Log.i("RETRO-CALLBACK", call.toString());
                swipeBriefNews.setRefreshing(false);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                setBannerLoading(false);
            }
        });
    }

    private void setupSwipeRefresh() {
        progress.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        swipeBriefNews.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeBriefNews.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Both directions call the same refreshNews. A top swipe only adds refreshFlag = 1
                // for code that reads it; pageNumber is not reset, so a top swipe also requests
                // the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    AppConstants.refreshFlag = 1;
                    refreshNews();
                    setBannerLoading(false);
                } else {
                    refreshNews();
                    setBannerLoading(false);
                }
            }

        });
    }

    /**
     * The context parameter hides the field of the same name; callers pass the field.
     */
    private void loadNewsFromDb(Context context) {
        setBannerLoading(true);
        System.out.println("------------TOP five banner- Constants.NEW_URL--" + AppConstants.newUrl);
        String URL =PrefsHelper.getString2(getActivity(),"URL");

        try {

            // Example: on pageNumber 1 the offset is 0 and rows 0–19 are read, then pageNumber
            // becomes 2. The next offline call sets offset to 20 and reads rows 20–39.
            if(AppConstants.pageNumber == 1) {
                offset = 0;
            }else
                offset = offset + 20 ;

            String lang = PrefsHelper.getString2(context,"lang");

            cachedNews = (ArrayList<NewsPost>) DbTasks.searchNews(AppDatabase.getInstance(context),20,offset,category,lang);

            // An empty result means the database has no rows past this offset for the category and
            // language. pageNumber is then left unchanged and only a toast is shown.
            if (!cachedNews.isEmpty()) {

                setBannerLoading(false);

                if (AppConstants.pageNumber == 1) {
                    newsList.clear();
                    offset = 0;
                }

                AppConstants.pageNumber ++;

                setBannerLoading(false);
                newsList.addAll(cachedNews);

                setBannerLoading(false);

                // As on the network path, the adapter is rebuilt from every post in newsList.
                final PagesAdapter adapter = new PagesAdapter(getFragmentManager());

                for (int i = 0; i < newsList.size(); i++) {
                    adapter.addPage(CategoryNewsDetailPageFragmentNew
                            .newInstance(newsList.get(i)));
                    pager.setAdapter(adapter);
                }
                swipeBriefNews.setRefreshing(false);
            }else {

                setBannerLoading(false);
                swipeBriefNews.setRefreshing(false);
                Toast.makeText(getActivity(), "No more Data Available", Toast.LENGTH_SHORT).show();
            }

        } catch (ExecutionException | InterruptedException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            swipeBriefNews.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            setBannerLoading(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brief_news_fragment, container, false);

        ButterKnife.bind(this, view);

        // newsList is created here, so a load that appends to it has to run after the view is
        // created.
        newsList = new ArrayList<>();
        category = "BriefNews";

        database = android.arch.persistence.room.Room.databaseBuilder(context, AppDatabase.class, "news-database").build();

        setupSwipeRefresh();


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    /**
     * When true, the frame with the progress indicator is shown and the content is hidden; false
     * does the reverse. The views are null before ButterKnife binds them and after unbinding, and
     * then this does nothing.
     */
    public void setBannerLoading(boolean state) {
        if (linerTopNews != null && frameTopNews != null) {
            if (state) {
                frameTopNews.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            } else {
                frameTopNews.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A ViewPager host calls this when the page becomes current, and that triggers the first load.
     * Any exception from starting the load is printed rather than passed on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {

                if (loaded == 0){
                    // VideoFragmentNew pages with the same pageNumber, so the first load starts at page 1.
                    AppConstants.pageNumber = 1;
                    refreshNews();
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Keeps every page fragment in memory. getItem returns the stored instance, so an index must be
     * added before the pager asks for it.
     */
    static class PagesAdapter extends FragmentPagerAdapter {

        /**
         * Pages are shown in the order addPage was called.
         */
        private final List<Fragment> pages = new ArrayList<>();

        public PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return pages.get(i);
        }

        public void addPage(Fragment fragment) {
            pages.add(fragment);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
