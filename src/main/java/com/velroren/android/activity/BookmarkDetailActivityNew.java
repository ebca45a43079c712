/*
 * Shows one saved news item from the local database. onCreate applies the stored font style, binds
 * the views, reads the "id" extra and loads the matching row. It then fills the title, an HTML
 * body in a WebView, a relative time label and an optional header image. The font style picks the
 * WebView text size, and the "night" preference picks a black or white page. The toolbar's home
 * button and the back key both close the screen, while the share action only shows a toast.
 */
package com.velroren.android.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.FontSizeStore;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.entity.NewsSaved;
import com.velroren.android.room_api.tasks.DbTasks;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class BookmarkDetailActivityNew extends AppCompatActivity {
    private Context context;
    private OfflineDatabase database;

    /**
     * Row loaded in onCreate from the "id" extra; every later view update in onCreate reads from
     * it.
     */
    private NewsSaved newsItem;

    @BindView(R.id.rv_tags_bookmark)
    RecyclerView rvTagsBookmark;
    @BindView(R.id.iv_detail_news_image_bookmark)
    ImageView ivDetailNewsImageBookmark;
    @BindView(R.id.rv_category_bookmark)
    RecyclerView rvCategoryBookmark;
    @BindView(R.id.tv_detail_news_time_bookmark)
    TextView tvDetailNewsTimeBookmark;
    @BindView(R.id.tv_detail_news_title_bookmark)
    TextView tvDetailNewsTitleBookmark;
    @BindView(R.id.activity_details_news_post)
    LinearLayout activityDetailsNewsPost;

    @BindView(R.id.toolbar_detail_news_post_bookmark)
    Toolbar toolbarDetailNewsPostBookmark;

    @BindView(R.id.webData)
    WebView webData;

    /**
     * Same view as toolbarDetailNewsPostBookmark, looked up again by id and installed as the
     * support action bar.
     */
    private Toolbar toolbar;

    /**
     * Builds a label for a yyyy-MM-dd HH:mm:ss timestamp by counting whole minutes between it and
     * now. Unparsable input and times not before now give an empty string. Minutes come from
     * integer division, so a gap of 119 seconds counts as 1 minute.
     */
    public String formatRelativeTime(String strDate) {
        String dateStr = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat currentformat = new SimpleDateFormat("dd-MMM-yyyy");
            Date date = dateFormat.parse(strDate);
            Date currentDate = new Date();
            long diff = currentDate.getTime() - date.getTime();
            long minutes = diff / (1000 * 60);
            if (date.before(currentDate)) {
                if (minutes == 0) {
                    dateStr = "few seconds ago";
                } else if (minutes == 1) {
                    dateStr = "1 minute ago";
                } else if (minutes >= 2 && minutes <= 44) {
                    dateStr = minutes + " minutes ago";
                } else if (minutes >= 45 && minutes <= 89) {
                    dateStr = "about an hour ago";
                } else if (minutes >= 90 && minutes < 180) {
                    // minutes / 60 is integer division before rounding, so 150 minutes gives
                    // "about 2 hours ago".
                    dateStr = "about " + Math.round(minutes / 60) + " hours ago";
                } else if (minutes >= 1440 && minutes < 2880) {
                    dateStr = "yesterday";
                } else if (minutes >= 2880 && minutes < 8640) {
                    // Whole days by integer division: 3000 minutes gives "2 days".
                    dateStr = Math.round(minutes / (24 * 60)) + " days";
                } else if (minutes >= 8640 && minutes < 43200) {
                    // The range 8640 to 43199 minutes is 6 to 29 days; for example, 10000 minutes
                    // gives "about 6 days ago".
                    dateStr = "about " + minutes / (24 * 60) + " days ago";
                } else if (minutes % 7 == 0 && minutes / 7 < 4) {
                    dateStr = minutes + " week ago";
                } else if (minutes % 30 == 0 && minutes / 30 < 3) {
                    dateStr = minutes + "month ago";
                } else if (minutes % 365 == 0 && minutes / 365 < 3) {
                    dateStr = minutes + "years ago";
                } else {
                    // Cases not caught above show the date itself in dd-MMM-yyyy form, with a
                    // short month name.
                    dateStr = currentformat.format(date.getTime());
                }
            }
        } catch (Exception e) {
            // Parse errors are only printed, leaving dateStr empty.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return dateStr;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The font style's theme overlay is applied before setContentView so the inflated views
        // pick up its attributes.
        getTheme().applyStyle(new FontSizeStore(this).getFontStyle().getStyleResId(), true);
        setContentView(R.layout.activity_bookmark_detail);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar_detail_news_post_bookmark);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        // The caller must pass an "id" extra holding a decimal integer; it is trimmed here and
        // parsed with Integer.parseInt below.
        String postId = getIntent().getStringExtra("id").trim();
        Log.e("BookmarkDetailActivity", "onCreate: " + postId);

        database = android.arch.persistence.room.Room.databaseBuilder(context, OfflineDatabase.class, "news-database").build();

        WebSettings settings = webData.getSettings();
        settings.setJavaScriptEnabled(true);

        try {
            // If either checked exception is caught it is only printed, and newsItem keeps its
            // current value.
            newsItem = DbTasks.getNewsById(OfflineDatabase.getInstance(context),
                    Integer.parseInt(postId));
        } catch (ExecutionException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (InterruptedException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        tvDetailNewsTitleBookmark.setText(AppConstants.formatText(newsItem.getTitle()));

        int standard_text_size_webview = 0;
        Resources resources = getResources();

        // The style's string form is matched against three names. Any other value leaves
        // standard_text_size_webview at 0 and the WebView text size unchanged.
        String font = String.valueOf(new FontSizeStore(context).getFontStyle());
        Log.e("BookmarkDetailActivity", "onCreate: FONT" + font);
        if (font.equals("Small")) {
            standard_text_size_webview = (int) resources.getDimension(R.dimen.standard_small_text_size_webview);
            settings.setTextSize(WebSettings.TextSize.SMALLER);
        } else if (font.equals("Medium")) {
            standard_text_size_webview = (int) resources.getDimension(R.dimen.standard_medium_text_size_webview);
            settings.setTextSize(WebSettings.TextSize.NORMAL);
        } else if (font.equals("Large")) {
            standard_text_size_webview = (int) resources.getDimension(R.dimen.standard_large_text_size_webview);
            settings.setTextSize(WebSettings.TextSize.LARGER);
        }

        settings.setDefaultFixedFontSize(standard_text_size_webview);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        // Network images are blocked while automatic loading stays on, so only images that don't
        // come from the network render in the body.
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);

        String html;
        // A "night" value of "0" selects the black page with white text; any other value selects
        // white with black text.
        boolean mode = PrefsHelper.getString2(this, "night").equals("0");

        if (mode) {
            webData.setBackgroundColor(Color.BLACK);
            // The post content is inserted as is inside one styled paragraph, so any markup it
            // holds is rendered as HTML.
            html = "<html><head></head><body><p style=\"background-color:#000;color:#FFF;padding:10px;\">" + newsItem.getContent() + "</p></body></html>";
        } else {
            webData.setBackgroundColor(Color.WHITE);
            html = "<html><head></head><body><p style=\"background-color:#FFF;color:#000;padding:10px;\">" + newsItem.getContent() + "</p></body></html>";
        }

        // loadData reads the page as a URL: "%" and "#" are escaped so the whole post shows.
        html = html.replace("%", "%25").replace("#", "%23");
        webData.loadData(html,
                "text/html; charset=utf-8", null);
        // The label is a fixed prefix followed by formatRelativeTime's result, which can be empty.
        tvDetailNewsTimeBookmark.setText("portal.example " + formatRelativeTime(newsItem.getDate()));

        // An empty attachment URL skips Picasso, leaving the image view as the layout defines it.
        if (!newsItem.getS3AttachmentsUrl().equals("")) {
            Picasso.with(this).load(newsItem.getS3AttachmentsUrl()).into(ivDetailNewsImageBookmark);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity without returning. It then reaches the switch's default
        // branch, and the superclass result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();

        }

        boolean flag;

        switch (item.getItemId()) {

            case R.id.action_share:

                // Share only shows a toast and consumes the event by returning true.
                Toast.makeText(BookmarkDetailActivityNew.this, "Share news post", Toast.LENGTH_SHORT).show();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }

        return flag;
    }
}
