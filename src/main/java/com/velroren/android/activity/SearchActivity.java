/*
 * Search screen that ties a keyword box, a search button and a list with pull-to-refresh at both
 * ends to the page counter shared in Globals. onCreate binds the views, sets up the toolbar and
 * calls setupRecyclerView, which attaches a PostRecyclerAdapter and the refresh listener. The
 * button, the refresh listener and the text watcher can each call performSearch. performSearch
 * only switches the top-news views and prints the keyword and page. The callers empty the shown
 * posts through adapter.clear().
 */
package com.velroren.android.activity;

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
import com.velroren.android.adapter.PostRecyclerAdapter;
import com.velroren.android.extra.Globals;
import com.velroren.android.extra.PrefsHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class SearchActivity extends AppCompatActivity {
    private LinearLayoutManager layoutManager;
    private PostRecyclerAdapter adapter;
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
     * Static, so every instance of this screen shares one value. It starts at 0, and the click
     * handler treats any value of 0 or more as a fresh search.
     */
    static int searchMode = 0;

    /**
     * Runs from onCreate after binding, and again from the click handler when searchMode is
     * negative. Each call builds a new layout manager and adapter, replacing the previous ones.
     */
    private void setupRecyclerView() {
        rvTrendingPost.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(SearchActivity.this);
        rvTrendingPost.setLayoutManager(layoutManager);

        adapter = new PostRecyclerAdapter(SearchActivity.this);
        rvTrendingPost.setAdapter(adapter);
        // Tints the indeterminate spinner red by multiplying the drawable's colours.
        progress.getIndeterminateDrawable().setColorFilter(Color.RED,
                PorterDuff.Mode.MULTIPLY);
        swipeTrendingPost.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeTrendingPost.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A pull from the top restarts at page 1 and empties the adapter. A pull from the
                // bottom keeps the current page number, so the next page is asked for as more
                // items.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    Globals.pageNumber = 1;
                    performSearch();
                    adapter.clear();
                } else {
                    performSearch(); //load more to rv -> topnews=false
                    // Runs after performSearch, which made the top-news frame visible. A bottom
                    // pull therefore ends with the frame hidden and the list layout shown.
                    setTopNewsVisible(false);
                }
            }
        });
    }

    /**
     * Passing true shows frameTopNews and hides linerTopNews, and false does the reverse. The null
     * check skips the change when the views are not bound, as after unbind sets them to null.
     */
    public void setTopNewsVisible(boolean topnewsvisibility){
        if(linerTopNews != null && frameTopNews != null){
            if(topnewsvisibility) {
                frameTopNews.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            }
            else{
                frameTopNews.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the top-news frame, reads the URL preference and prints the keyword with
     * Globals.pageNumber. It changes no list contents itself.
     */
    public void performSearch(){
        setTopNewsVisible(true);
        PrefsHelper.getString2(SearchActivity.this,"URL");
        System.out.println("---Search Value---"+searchKeyword+"-----Seacrch count---"+String.valueOf(Globals.pageNumber));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede setupRecyclerView, which uses them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbarDetailNewsPostBookmark);
        // getSupportActionBar returns the toolbar just installed. Enabling home-as-up is what
        // makes onOptionsItemSelected receive android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        setupRecyclerView();


        click.setOnClickListener(view -> {

            // The keyword is trimmed, so input of only spaces counts as empty and shows the toast
            // instead of searching.
            searchKeyword = etSearch.getText().toString().trim();
            if (searchKeyword.isEmpty()) {
                Toast.makeText(SearchActivity.this, "Please enter keyword", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("VALUE", searchKeyword);
                //for first search or clear existing posts and enter new search
                if (searchMode >= 0) {
                    Globals.pageNumber = 1;
                    adapter.clear();
                    performSearch();
                } else {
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
                // Globals.pageNumber is shared state, and while it is 1 the watcher does nothing.
                // Once the counter holds another value, emptying the box calls performSearch with
                // the last submitted keyword, since searchKeyword is set only by the button.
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
        // Finishes the screen on the toolbar's up arrow, but still passes the item on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
