/*
 * Keyword search screen that loads results page by page over the network and keeps them in a local
 * list and in the database. The search button, the two-way swipe refresh and the text watcher each
 * call performSearch. performSearch sends the keyword, Globals.pageNumber and Globals.pageSize
 * through NewsApi, using a base URL read from preferences. The response callback parses the JSON
 * into NewsPost objects appended to posts, advances the shared page counter and rebuilds the
 * adapter over the whole list. The page counter decides whether a response replaces the list or
 * extends it.
 */
package com.velroren.android.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.adapter.SearchNewsMasterAdapterNew;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.extra.Globals;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.AppDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.tasks.DbTasks;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Search screen that fetches pages of posts for the keyword from NewsApi, parses them into Post
 * objects, shows them in the list and hands each one to DbTasks.insertNews.
 */
public class SearchActivityNew extends AppCompatActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.click)
    ImageView click;
    String searchKeyword;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.rv_trending_post)
    RecyclerView rvTrendingPost;
    @BindView(R.id.swipe_trending_post)
    SwipyRefreshLayout swipeTrendingPost;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    @BindView(R.id.toolbar_detail_news_post_bookmark)
    Toolbar toolbarDetailNewsPostBookmark;
    /**
     * Holds every post loaded for the current keyword across pages. It is created in onCreate and
     * emptied on a new search, on a top pull and on a page-1 response.
     */
    private List<NewsPost> posts;

    /**
     * Static and separate from SearchActivity.searchMode. It starts at 0 and becomes 1 after a
     * non-null successful response, so the click handler takes its fresh-search branch unless the
     * value is negative.
     */
    static int searchMode = 0;
    private Context context;
    int scrollPosition;
    private LinearLayoutManager layoutManager;
    private SearchNewsMasterAdapterNew adapter;

    /**
     * No adapter is attached here, so the list stays empty until the first response sets a
     * SearchNewsMasterAdapterNew.
     */
    private void setupRecyclerView() {
        rvTrendingPost.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(SearchActivityNew.this);
        rvTrendingPost.setLayoutManager(layoutManager);
        progress.getIndeterminateDrawable().setColorFilter(Color.RED,
                PorterDuff.Mode.MULTIPLY);
        swipeTrendingPost.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeTrendingPost.setOnRefreshListener(direction -> {
            // A top pull restarts at page 1 and empties posts at once. The page-1 response clears
            // posts again. A bottom pull keeps the page number, so its results are appended.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                Globals.pageNumber = 1;
                performSearch();
                posts.clear();
            } else {
                performSearch(); //load more to rv -> topnews=false
                // Called after performSearch made the top-news frame visible, so during a bottom
                // pull the frame is hidden again.
                setTopNewsVisible(false);
            }
        });
    }

    public void setTopNewsVisible(boolean topnewsvisibility) {
        // The null check skips the change once unbind has set these views to null.
        if (linerTopNews != null && frameTopNews != null) {
            if (topnewsvisibility) {
                frameTopNews.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            } else {
                frameTopNews.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }
    }

    public void performSearch() {
        setTopNewsVisible(true);
        // The base URL is read from the URL preference on each call, so a changed preference takes
        // effect on the next search.
        String url = PrefsHelper.getString2(SearchActivityNew.this, "URL");
        System.out.println("---Search Value---" + searchKeyword + "-----Seacrch count---" + String.valueOf(Globals.pageNumber));
        // The page is sent as a string: a Globals.pageNumber of 3 becomes "3". The page counter
        // and posts change only inside this callback.
        com.velroren.android.api.NewsApi.getInstanceWithUrl(url).searchPosts(SearchActivityNew.this, searchKeyword, String.valueOf(Globals.pageNumber), Globals.pageSize, new ApiCallback<ResponseBody>(SearchActivityNew.this) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // There are three outcomes. A non-2xx response shows a connection toast. A 2xx
                // response with no body shows a generic error. A 2xx response with a body is
                // parsed.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        setTopNewsVisible(false);
                        swipeTrendingPost.setRefreshing(false);
                        Toast.makeText(SearchActivityNew.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                    } else {
                        setTopNewsVisible(false);

                        // Only a first-page response replaces the list, and later pages append.
                        // The counter is advanced before parsing. After a response for page 1, the
                        // next request asks for page 2 even if the body then fails to parse or
                        // reports a status other than ok.
                        if (Globals.pageNumber == 1) {
                            posts.clear();
                        }
                        Globals.pageNumber++;
                        try {
                            // string() reads the whole body into memory, and a body can be read
                            // this way once. A read failure throws IOException, which is caught
                            // below.
                            String jsonDataString = response.body().string();
                            Log.e("Response", "onResponse: " + jsonDataString);
                            JSONObject jsonObject = new JSONObject(jsonDataString);
                            String status = jsonObject.getString("status");
                            // Any status other than "ok" leaves posts as they were, apart from the
                            // page-1 clear above.
                            if(status.equals("ok"))
                            {
                                JSONArray postsArray = jsonObject.getJSONArray("posts");
                                for (int i = 0; i < postsArray.length(); i++) {
                                    JSONObject postObject = postsArray.getJSONObject(i);
                                    // Every key is read with getString, so one missing field
                                    // throws JSONException and ends the loop. The adapter update
                                    // below is then skipped, while posts already added stay in the
                                    // list. Each post is tagged "search" and given the lang
                                    // preference.
                                    NewsPost post =  new NewsPost(postObject.getString("id"), postObject.getString("title"),
                                            postObject.getString("content"), postObject.getString("date"),
                                            postObject.getString("post_url"),
                                            postObject.getString("s3_attachments_url"),postObject.getString("s3_video_attachment_url"),
                                            postObject.getString("categories"), postObject.getString("tags"), postObject.getString("author"),"search",PrefsHelper.getString2(context,"lang"));
                                    posts.add(post);
                                }
                                setTopNewsVisible(false);
                                // A new adapter is built over the whole posts list on every
                                // response. For example, after two pages of 10 posts each it shows
                                // 20.
                                adapter = new SearchNewsMasterAdapterNew(SearchActivityNew.this, posts);
                                rvTrendingPost.setAdapter(adapter);

                                // Every post in the list is inserted, including posts from earlier
                                // pages. insertNews can throw InterruptedException or
                                // ExecutionException, and both are caught below.
                                for(int i = 0; i < posts.size(); i++){
                                    DbTasks.insertNews(AppDatabase.getInstance(context), posts.get(i));
                                }

                            }

                        } catch (JSONException e) {
                            // Each failure is only printed. The code after the try still runs, so
                            // refreshing stops and searchMode becomes 1 even when parsing failed.
                            ThrowableExtension.printStackTrace(e);
                        } catch (IOException e) {
                            ThrowableExtension.printStackTrace(e);
                        } catch (InterruptedException e) {
                            ThrowableExtension.printStackTrace(e);
                        } catch (ExecutionException e) {
                            ThrowableExtension.printStackTrace(e);
                        }

                        // Reached for any non-null successful response, whatever the parse result.
                        scrollPosition = 0;
                        searchMode = 1;
                        swipeTrendingPost.setRefreshing(false);
                    }

                } else {
                    setTopNewsVisible(false);
                    swipeTrendingPost.setRefreshing(false);
                    Toast.makeText(SearchActivityNew.this, "Check internet connection.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the page counter and posts are left as they were, so a
                // retry asks for the same page.
                super.onFailure(call, t);
                Log.i("RETRO-CALLBACK", t.toString());
                Log.i("RETRO-CALLBACK", call.toString());
                swipeTrendingPost.setRefreshing(false);
                Toast.makeText(SearchActivityNew.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                setTopNewsVisible(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // context and posts are set before setupRecyclerView and the listeners. The refresh and
        // click handlers clear posts, and the callback uses context for preferences and the
        // database.
        context = SearchActivityNew.this;
        posts = new ArrayList<>();
        setSupportActionBar(toolbarDetailNewsPostBookmark);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        setupRecyclerView();


        click.setOnClickListener(view -> {

            searchKeyword = etSearch.getText().toString().trim();
            if (searchKeyword.isEmpty()) {
                Toast.makeText(SearchActivityNew.this, "Please enter keyword", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("VALUE", searchKeyword);
                //for first search or clear existing posts and enter new search
                if (searchMode >= 0) {
                    Globals.pageNumber = 1;
                    posts.clear();
                    performSearch();
                } else {
                    // Runs only for a negative searchMode and sends no request.
                    setupRecyclerView();

                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While the shared counter is 1 nothing happens. Once a response has advanced it
                // to 2, emptying the box re-runs performSearch with the last submitted keyword for
                // page 2. Because the page is not 1, those results are appended to posts.
                if(Globals.pageNumber == 1){
                    return;
                }

                if(charSequence.length() == 0){
                    performSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen on the toolbar's up arrow, then still defers to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
