/*
 * Lists the bookmarks saved for the current "lang" preference. onCreate binds the views, sets up
 * the toolbar and a vertical list, and asks DbTasks.findSavedNews for the saved items in that
 * language. It then hands them to BookmarkAdapter, or shows the empty-state text if there are
 * none.
 */
package com.velroren.android.activity;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.adapter.BookmarkAdapter;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.entity.NewsSaved;
import com.velroren.android.room_api.tasks.DbTasks;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class SavedNewsActivityNew extends AppCompatActivity {

    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.rv_bookmark_news)
    RecyclerView rvBookmarkNews;
    private RecyclerView.LayoutManager layoutManager;
    private BookmarkAdapter adapter;
    private ArrayList<NewsSaved> newsList;
    private OfflineDatabase database;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_news);
        // The activity is both the binding target and the view source, so lookups start from its
        // own content.
        ButterKnife.bind(SavedNewsActivityNew.this, SavedNewsActivityNew.this);
        context = this;
        database = Room.databaseBuilder(context, OfflineDatabase.class, "news-database").build();
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        layoutManager = new LinearLayoutManager(this);
        rvBookmarkNews.setLayoutManager(layoutManager);
        // Only bookmarks whose stored language matches this value are requested.
        String language = PrefsHelper.getString2(context, "lang");
        newsList = new ArrayList<>();
        // If the lookup throws either checked exception, newsList keeps the empty list created
        // just above, so the empty-state text is shown.
        try {
            newsList = (ArrayList<NewsSaved>) DbTasks.findSavedNews(OfflineDatabase.getInstance(context), language);
        } catch (ExecutionException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Exactly one of the empty-state text and the list is visible. The adapter is created only
        // when there is at least one item.
        if (newsList.size() > 0) {
            tvBlank.setVisibility(View.GONE);
            rvBookmarkNews.setVisibility(View.VISIBLE);
            adapter = new BookmarkAdapter(context, newsList);
            rvBookmarkNews.setAdapter(adapter);
        } else {
            tvBlank.setVisibility(View.VISIBLE);
            rvBookmarkNews.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes, returning to the screen that started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
