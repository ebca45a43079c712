/*
 * Shows one news post passed in the launching intent and lets the reader save or share it.
 * onCreate reads the "top" extra. For "Y" or "N" it takes the NewsPost from the "news" extra,
 * fills the image, title, time label and WebView body, and sets up the horizontal category and tag
 * lists; any other value leaves news null. The FontSizeStore setting sizes both the theme and the
 * WebView text, and the "night" preference picks dark or light colours. onOptionsItemSelected then
 * uses the stored news and the social links read in onCreate to insert a NewsSaved row through
 * DbTasks or to send a plain-text share.
 */
package com.velroren.android.activity;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.adapter.PostRecyclerAdapter;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.FontSize;
import com.velroren.android.extra.FontSizeStore;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.entity.NewsSaved;
import com.velroren.android.room_api.tasks.DbTasks;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class DetailsNewsActivityNew extends AppCompatActivity {

    /**
     * Value of the "top" extra: "Y" and "N" pick the two setups in onCreate, and it is null when
     * the extra is absent.
     */
    String topType;
    @BindView(R.id.toolbar_detail_news_post_bookmark)
    Toolbar toolbarDetailNewsPostBookmark;
    @BindView(R.id.iv_detail_news_image_bookmark)
    ImageView ivDetailNewsImageBookmark;
    @BindView(R.id.tv_detail_news_title_bookmark)
    TextView tvDetailNewsTitleBookmark;
    @BindView(R.id.rv_category_bookmark)
    RecyclerView rvCategoryBookmark;
    @BindView(R.id.tv_detail_news_time_bookmark)
    TextView tvDetailNewsTimeBookmark;
    @BindView(R.id.rv_tags_bookmark)
    RecyclerView rvTagsBookmark;
    @BindView(R.id.activity_details_news_post)
    LinearLayout activityDetailsNewsPost;
    @BindView(R.id.img_video_play)
    ImageView img_video_play;
    /**
     * Site, Facebook and Twitter links are read from preferences in onCreate and appended to the
     * share text.
     */
    String websiteUrl = "";
    String facebookUrl = "";
    String twitterUrl = "";
    @BindView(R.id.webData)
    WebView webData;
    /**
     * WebView text size in pixels, taken from the dimension that matches the font setting; it
     * stays 0 when the setting matches none of Small, Medium and Large.
     */
    int textSizePx = 0;
    /**
     * Row id returned by the last bookmark insert; -1 means the post was already saved.
     */
    private Long bookmarkId;
    /**
     * The post being shown. It is set only when "top" is "Y" or "N", and it is checked before any
     * menu action uses it.
     */
    private NewsPost news;
    private LinearLayoutManager categoryLayoutManager;
    private LinearLayoutManager tagsLayoutManager;
    private PostRecyclerAdapter categoryAdapter, tagsAdapter;
    private Context context;
    Realm realm;

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label: it takes the whole minutes
     * elapsed since then and tests minute ranges in order. A future time, or one that fails to
     * parse, gives an empty string. A minute count that falls in no earlier range reaches the
     * week, month and year checks, and otherwise comes back as the date in dd-MMM-yyyy form.
     */
    public String formatTimeAgo(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date date = simpleDateFormat.parse(dateStr);
            Date nowDate = new Date();
            // Integer division drops partial minutes, so 150 seconds gives 2.
            long output = ((nowDate.getTime() - date.getTime()) / 1000 / 60);
            if (date.before(nowDate)) {
                if (output == 0) {
                    return "few seconds ago";
                } else if (output == 1) {
                    return "1 minute ago";
                } else if (output >= 2 && output <= 44) {
                    return output + " minutes ago";
                } else if (output >= 45 && output <= 89) {
                    return "about an hour ago";
                } else if (output >= 90 && output < (60 * 3)) {
                    // The division is done in integers before rounding: 150 minutes gives 150 / 60
                    // = 2, so the label is "about 2 hours ago".
                    return "about " + Math.round(output / 60) + " hours ago";
                } else if (output >= 1440 && output < 2880) {
                    return "yesterday";
                } else if (output >= (60 * 48) && output < (24 * 360)) {
                    // Covers 2880 (two days) up to 8640 minutes: 4320 minutes gives 4320 / 1440 =
                    // 3, shown as "3 days".
                    return Math.round(output / 1440) + " days";
                } else if (output >= (24 * 360) && output < (24 * 30 * 60)) {
                    // Covers 8640 up to 86400 minutes: 10000 minutes gives 10000 / 1440 = 6, shown
                    // as "about 6 days ago".
                    return "about " + output / 1440 + " days ago";
                } else if (output % 7 == 0 && (output / 7) < 4) {
                    return output + " week ago";
                } else if (output % 30 == 0 && (output / 30) < 3) {
                    return output + "month ago";
                } else if (output % 365 == 0 && (output / 365) < 3) {
                    return output + "years ago";
                } else {
                    return outputFormat.format(date.getTime());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for future times and after a parse failure, so both give an empty label.
        return "";
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sets up the screen in a fixed order. The font theme is applied before setContentView so the
     * inflated views pick it up. Views are bound before any of them is used. The toolbar becomes
     * the action bar before its home button and icon are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTheme().applyStyle(new FontSizeStore(this).getFontStyle().getStyleResId(), true);
        setContentView(R.layout.activity_details_news);

        ButterKnife.bind(this);
        context = this;
        realm = Realm.getDefaultInstance();
        setSupportActionBar(toolbarDetailNewsPostBookmark);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);


        final Intent intent = getIntent();
        topType = intent.getStringExtra("top");

        // The settings are fetched once and adjusted by whichever setup below runs.
        WebSettings webSettings = webData.getSettings();
        facebookUrl = PrefsHelper.getString2(this, "URL_FACEBOOK");
        websiteUrl = PrefsHelper.getString2(this, "URL_WEBSITE");
        twitterUrl = PrefsHelper.getString2(this, "URL_TWITTER");

        // the "top" extra may be missing, e.g. when the activity is opened from a link
        if ("Y".equals(topType)) {
            // A "Y" or "N" launch must also carry the serialized post under "news", because it is
            // read straight from the extras.
            news = (NewsPost) intent.getExtras().getSerializable("news");

            Log.e("DetailsNewsActivity", "TopNewsMasterAdapterNew " + news.getSlug());
            Log.e("DetailsNewsActivity", "onCreate:x news " + news.getPid());
            Log.e("DetailsNewsActivity", "onCreate:x news " + news.getTitle());

            //categories
            rvCategoryBookmark.setHasFixedSize(true);
            // Categories and tags scroll sideways. Each list gets its own layout manager, since
            // one LayoutManager cannot be attached to two RecyclerViews.
            categoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvCategoryBookmark.setLayoutManager(categoryLayoutManager);

            rvTagsBookmark.setHasFixedSize(true);
            tagsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvTagsBookmark.setLayoutManager(tagsLayoutManager);

            categoryAdapter = new PostRecyclerAdapter(this);
            rvCategoryBookmark.setAdapter(categoryAdapter);

            tagsAdapter = new PostRecyclerAdapter(this);
            rvTagsBookmark.setAdapter(tagsAdapter);


            // Picasso's OFFLINE policy skips the network and serves the image only from its cache.
            if (!news.getS3AttachmentsUrl().equals("")) {
                Picasso.with(this)
                        .load(news.getS3AttachmentsUrl())
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(ivDetailNewsImageBookmark);
            }
            tvDetailNewsTitleBookmark.setText(AppConstants.formatText(news.getTitle()));
            Resources res = getResources();
            FontSizeStore fontSizeStore = new FontSizeStore(this);

            // Matches on the text form of the stored style; a value outside the three leaves the
            // WebView text size and textSizePx at their defaults.
            String FONT = String.valueOf(fontSizeStore.getFontStyle());
            Log.e("DetailsNewsActivity", "onCreate: FONT" + FONT);
            if (FONT.equals("Small")) {
                textSizePx = (int) res.getDimension(R.dimen.standard_small_text_size_webview);
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
            } else if (FONT.equals("Medium")) {
                textSizePx = (int) res.getDimension(R.dimen.standard_medium_text_size_webview);
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            } else if (FONT.equals("Large")) {
                textSizePx = (int) res.getDimension(R.dimen.standard_large_text_size_webview);
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
            }

            String content = "";
            // A stored "night" value of "0" selects white text on black, and any other value gives
            // black text on white. The post's HTML is wrapped unchanged inside one padded
            // paragraph.
            if (PrefsHelper.getString2(this, "night").equals("0")) {
                webData.setBackgroundColor(Color.BLACK);
                content = "<html><head></head><body><p style=\"background-color:#000;color:#FFF;padding:10px;\">" + news.getContent() + "</p></body></html>";
            } else {
                webData.setBackgroundColor(Color.WHITE);
                content = "<html><head></head><body><p style=\"background-color:#FFF;color:#000;padding:10px;\">" + news.getContent() + "</p></body></html>";

            }

            // loadData reads the page as a URL: "%" and "#" are escaped so the whole post shows.
            content = content.replace("%", "%25").replace("#", "%23");
            webData.loadData(content, "text/html; charset=utf-8", null);


            // When the date is unparsable or in the future, formatTimeAgo returns an empty string
            // and only the prefix shows.
            tvDetailNewsTimeBookmark.setText("dailynews.example " + formatTimeAgo(news.getDate()));
            // Held in a local so the click handler can capture it. The play icon shows only when
            // the post has a video URL.
            String videoUrl = news.getS3VideoAttachmentUrl();
            if (news.getS3VideoAttachmentUrl().length() > 0) {
                img_video_play.setVisibility(View.VISIBLE);
            } else {
                img_video_play.setVisibility(View.GONE);
            }

            ivDetailNewsImageBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!videoUrl.equals("") && !videoUrl.isEmpty()) {
                        Intent intent = new Intent(DetailsNewsActivityNew.this, VideoActivity.class);
                        intent.putExtra("video_url", news.getS3VideoAttachmentUrl());
                        startActivity(intent);
                    }
                }
            });

            // Tapping the image opens VideoActivity with the post's video URL under "video_url";
            // without a video, taps do nothing.
            ivDetailNewsImageBookmark.setOnClickListener((View v) -> {
                if (!videoUrl.equals("") && !videoUrl.isEmpty()) {
                    Intent intentVideo = new Intent(DetailsNewsActivityNew.this, VideoActivity.class);
                    intentVideo.putExtra("video_url", news.getS3VideoAttachmentUrl());
                    startActivity(intentVideo);
                }
            });

        } else if ("N".equals(topType)) {
            // Mirrors the "Y" setup with two differences: the image gets a placeholder while it
            // loads, and the text size goes through setDefaultFixedFontSize instead of
            // WebSettings.setTextSize.
            Log.e("DetailsNewsActivity", "onCreate: top.equals N code commented");
            news = (NewsPost) intent.getExtras().getSerializable("news");

            //categories
            rvCategoryBookmark.setHasFixedSize(true);
            categoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvCategoryBookmark.setLayoutManager(categoryLayoutManager);

            rvTagsBookmark.setHasFixedSize(true);
            tagsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvTagsBookmark.setLayoutManager(tagsLayoutManager);

            categoryAdapter = new PostRecyclerAdapter(this);
            rvCategoryBookmark.setAdapter(categoryAdapter);

            tagsAdapter = new PostRecyclerAdapter(this);
            rvTagsBookmark.setAdapter(tagsAdapter);

            // The placeholder shows until the cached image is loaded.
            if (news.getS3AttachmentsUrl().length() > 0) {
                Picasso.with(this)
                        .load(news.getS3AttachmentsUrl())
                        .placeholder(R.drawable.placeholder)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(ivDetailNewsImageBookmark);
            }

            String videoUrl = news.getS3VideoAttachmentUrl();
            if (news.getS3VideoAttachmentUrl().length() > 0) {
                img_video_play.setVisibility(View.VISIBLE);
            } else {
                img_video_play.setVisibility(View.GONE);
            }

            ivDetailNewsImageBookmark.setOnClickListener((View v) -> {
                if (!videoUrl.equals("") && !videoUrl.isEmpty()) {
                    Intent intentVideo = new Intent(DetailsNewsActivityNew.this, VideoActivity.class);
                    intentVideo.putExtra("video_url", news.getS3VideoAttachmentUrl());
                    startActivity(intentVideo);
                }
            });
            tvDetailNewsTitleBookmark.setText(AppConstants.formatText(news.getTitle()));

            // textSizePx is otherwise set only in the "Y" setup: here too it follows the font setting.
            FontSize font = new FontSizeStore(this).getFontStyle();
            if (font == FontSize.Small) {
                textSizePx = (int) getResources().getDimension(R.dimen.standard_small_text_size_webview);
            } else if (font == FontSize.Medium) {
                textSizePx = (int) getResources().getDimension(R.dimen.standard_medium_text_size_webview);
            } else if (font == FontSize.Large) {
                textSizePx = (int) getResources().getDimension(R.dimen.standard_large_text_size_webview);
            }
            // Sets the size used for fixed-width fonts; it is 0 when the setting matched none of
            // the three.
            webSettings.setDefaultFixedFontSize(textSizePx);

            String content = "";
            if (PrefsHelper.getString2(this, "night").equals("0")) {
                webData.setBackgroundColor(Color.BLACK);
                content = "<html><head></head><body><p style=\"background-color:#000;color:#FFF;padding:10px;\">" + news.getContent() + "</p></body></html>";
            } else {
                webData.setBackgroundColor(Color.WHITE);
                content = "<html><head></head><body><p style=\"background-color:#FFF;color:#000;padding:10px;\">" + news.getContent() + "</p></body></html>";
            }

            // loadData reads the page as a URL: "%" and "#" are escaped so the whole post shows.
            content = content.replace("%", "%25").replace("#", "%23");
            webData.loadData(content, "text/html; charset=utf-8", null);


            tvDetailNewsTimeBookmark.setText("dailynews.example " + formatTimeAgo(news.getDate()));
        } else {
            // Any other "top" value, including none, only logs the host of the intent's data URI.
            // No post is read, so news stays null and menu actions fall through to the default
            // handling.
            Log.e("DetailsNewsActivity", "onCreate: " + intent.getData().getHost());
        }


    }

    /**
     * Returning true shows the inflated menu, whose bookmark and share items are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details_news_menu, menu);
        return true;
    }

    /**
     * Handles home, bookmark and share. Home calls finish but does not return, so the checks below
     * still run before the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Without the "top" extra no post was read, so there is nothing to save or share.
        if (news == null) {
            return super.onOptionsItemSelected(item);
        }

        if (item.getItemId() == R.id.action_bookmark) {

            OfflineDatabase offlineDatabase = Room.databaseBuilder(context, OfflineDatabase.class, "news-database")
                    .build();
            // Copies the post's fields plus the current "lang" preference into the row to be
            // saved.
            NewsSaved newsSaved = new NewsSaved(news.getPid(), news.getTitle(), news.getContent(), news.getDate(), news.getPostUrl(), news.getS3AttachmentsUrl(), news.getS3VideoAttachmentUrl(), news.getCategories(), news.getTags(), news.getAuthor(), news.getSlug(), PrefsHelper.getString2(this, "lang"));
            try {
                // Either caught exception is printed and leaves bookmarkId as it was before this
                // call.
                bookmarkId = DbTasks.insertSavedNews(OfflineDatabase.getInstance(context), newsSaved);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A first save that failed leaves bookmarkId null: it is not reported as saved.
            if (bookmarkId == null) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                return super.onOptionsItemSelected(item);
            }
            // DbTasks reports an already saved post as -1; any other id means a new row was
            // written.
            if (bookmarkId == -1) {
                Toast.makeText(context, "Already Saved!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Saved Successfully.", Toast.LENGTH_SHORT).show();
            }
        }

        if (item.getItemId() == R.id.action_share) {
            // topType is non-null here, because news is set only when it is "Y" or "N".
            if (topType.equals("Y")) {
                Log.e("DetailsNewsActivity", "onOptionsItemSelected: " + news.getS3AttachmentsUrl());
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The share text holds the title, the post link and both app download links, then
                // the Twitter, Facebook and website links read in onCreate.
                String msg = news.getTitle() + "\n" + news.getPostUrl() + "\n\nDownload Applications :\niOS App Url : https://ios-app.example/download\nAndroid App Url : https://android-app.example/download\n";
                msg += "Follow us on Twitter :" + twitterUrl + "\nLike us on FaceBook : " + facebookUrl;
                intent.putExtra(Intent.EXTRA_TEXT, msg + "\nWeb site : " + websiteUrl);
                intent.setType("text/plain");
                // The chooser lets the user pick the receiving app on every share.
                startActivity(Intent.createChooser(intent, "Share Post:"));

            } else {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                String msg = news.getTitle() + "\n" + news.getPostUrl() + "\n\nDownload Applications :\niOS App Url : https://ios-app.example/download\nAndroid App Url : https://android-app.example/download\n";
                msg += "Follow us on Twitter :" + twitterUrl + "\nLike us on FaceBook : " + facebookUrl;
                intent.putExtra(Intent.EXTRA_TEXT, msg + "\nWeb site : " + websiteUrl);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share Post:"));
            }
        }

        // Every path ends here, so the default handling also sees home and the two actions.
        return super.onOptionsItemSelected(item);
    }
}
