/*
 * Shows one news post that arrives as a JSON string in the launching intent, and lets the user
 * bookmark it into Realm or share it as plain text. In onCreate the "top" extra sets the mode: "Y"
 * parses the "news" extra and "N" parses the "search" extra into a PagedPost with Gson. It then
 * fills the header image, title and relative time, and renders the post body as HTML in a WebView.
 * The menu handlers read the same mode, post fields, Realm instance and preference URLs that
 * onCreate set, so onCreate must finish before either menu action runs. A bookmark copies the
 * post, its tags and its categories into NewsItem, Photo and Media objects, using the fields as
 * shown in the save code.
 */
package com.velroren.android.activity;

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
import com.velroren.android.extra.FontSizeStore;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.PagedPostsResponse.PagedPost;
import com.velroren.android.realm.Media;
import com.velroren.android.realm.NewsItem;
import com.velroren.android.realm.Photo;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DetailsNewsActivity extends AppCompatActivity {


    @BindView(R.id.toolbarDetailNewsPostBookmark)
    Toolbar toolbarDetailNewsPostBookmark;
    @BindView(R.id.ivDetailNewsImageBookmark)
    ImageView ivDetailNewsImageBookmark;
    @BindView(R.id.tvDetailNewsTimeBookmark)
    TextView tvDetailNewsTimeBookmark;
    @BindView(R.id.tvDetailNewsTitleBookmark)
    TextView tvDetailNewsTitleBookmark;
    @BindView(R.id.rvCategoryBookmark)
    RecyclerView rvCategoryBookmark;
    @BindView(R.id.rvTagsBookmark)
    RecyclerView rvTagsBookmark;

    @BindView(R.id.webData)
    WebView webData;

    @BindView(R.id.activityDetailsNewsPost)
    LinearLayout activityDetailsNewsPost;
    @BindView(R.id.img_video_play)
    ImageView img_video_play;

    /**
     * "Y" when the post came in the "news" extra and "N" when it came in the "search" extra; both
     * menu actions branch on it to choose which post to save or share.
     */
    String mode;
    private LinearLayoutManager categoryLayoutManager;
    private PostRecyclerAdapter categoryAdapter;
    private LinearLayoutManager tagsLayoutManager;
    private PostRecyclerAdapter tagsAdapter;
    /**
     * Holds the NewsItem created by the latest bookmark; it belongs to the Realm opened in
     * onCreate.
     */
    NewsItem savedPost;
    /**
     * Default Realm opened in onCreate and used for both the duplicate lookup and the save
     * transaction.
     */
    Realm realm;
    /**
     * Loaded from preferences in onCreate and appended to the share text; the empty defaults only
     * hold until then.
     */
    String websiteUrl = "", facebookUrl = "", twitterUrl = "";

    /**
     * Only the post matching mode is parsed on a launch; the other stays null, so code must branch
     * on mode before it reads either one.
     */
    private PagedPost topNews, searchNews;


    /**
     * Set from a WebView dimension only on the "Y" path and only when the font style name is
     * recognised; otherwise it stays 0.
     */
    int textSize = 0;

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp in the device time zone and turns the whole minutes
     * elapsed since now into a phrase. A parse failure, a null input or a time that is not before
     * now all return the empty string. Example: a post 100 minutes old falls in the 90–179 band,
     * and because 100 / 60 is integer division (1) the result is "about 1 hours ago".
     */
    public String formatTimeAgo(String strDate) {
        Date date;
        long minutes;
        String timeAgo = "";
        // New formatter instances are made on each call, so no parser state is shared between
        // calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {

            date = dateFormat.parse(strDate);

            Date currentDate = new Date();
            long diff = currentDate.getTime() - date.getTime();
            // Integer division truncates, so 119 999 ms counts as 1 minute and not 2.
            minutes = (diff / (1000 * 60));
            // A timestamp at or after now skips every band and leaves timeAgo as "".
            if (date.before(currentDate)) {
                if (minutes == 0) {
                    timeAgo = "few seconds ago";
                } else if (minutes == 1) {
                    timeAgo = "1 minute ago";
                } else if (minutes >= 2 && minutes <= 44) {
                    timeAgo = minutes + " minutes ago";
                } else if (minutes >= 45 && minutes <= 89) {
                    timeAgo = "about an hour ago";
                } else if (minutes >= 90 && minutes < (60 * 3)) {
                    // Math.round receives a long that is already truncated, so 179 minutes gives
                    // 179 / 60 = 2, and this band never prints 3.
                    timeAgo = "about " + Math.round(minutes / 60) + " hours ago";
                } else if (minutes >= (60 * 24) && minutes < (60 * 24 * 2)) {
                    timeAgo = "yesterday";
                } else if (minutes >= (60 * 24 * 2) && minutes < (60 * 24 * 6)) {
                    // Example: 3000 minutes gives 3000 / 1440 = 2, so the text is "2 days" with no
                    // "ago".
                    timeAgo = Math.round((minutes) / (60 * 24)) + " days";
                } else if (minutes >= (60 * 24 * 6) && minutes < (60 * 24 * 30)) {

                    // Example: 10000 minutes gives 10000 / 1440 = 6, so the text is "about 6 days
                    // ago"; this band stops below 43 200 minutes (30 days).
                    timeAgo = "about " + (minutes / (60 * 24)) + " days ago";
                } else if (minutes % 7 == 0 && (minutes / 7) < 4) {
                    timeAgo = minutes + " week ago";
                } else if (minutes % 30 == 0 && (minutes / 30) < 3) {
                    timeAgo = minutes + "month ago";
                } else if (minutes % 365 == 0 && (minutes / 365) < 3) {
                    timeAgo = minutes + "years ago";
                } else {
                    // The fallback shows the parsed date itself in the dd-MMM-yyyy pattern.
                    timeAgo = newFormat.format(date.getTime());
                }
            }

        } catch (Exception e) {
            // The stack trace is the only record of a bad timestamp; the caller still gets "".
            e.printStackTrace();
        }
        return timeAgo;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font style overlay is applied before setContentView, so views inflated from the
        // layout resolve their attributes against the stored font size.
        getTheme().applyStyle(new FontSizeStore(DetailsNewsActivity.this).getFontStyle().getStyleResId(), true);
        setContentView(R.layout.activity_details_news);
        // Binding runs after setContentView so that ButterKnife finds each @BindView id in the
        // inflated layout; before this call the bound fields are null.
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        setSupportActionBar(toolbarDetailNewsPostBookmark);
        // getSupportActionBar returns the toolbar here because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        Intent intent = getIntent();

        // The "top" extra must be present: if it is missing, mode is null and the equals checks
        // below throw.
        mode = intent.getStringExtra("top");

        Log.e("DetailsNewsActivity", "onCreate: TOP " + mode);
        Log.e("DetailsNewsActivity", "onCreate: NEWS" + intent.getStringExtra("news"));

        final Resources res = getResources();
        WebSettings webSettings = webData.getSettings();
        // The three social and site URLs are read once here, and the share action reuses them
        // later.
        facebookUrl = PrefsHelper.getString2(this, "URL_FACEBOOK");
        websiteUrl = PrefsHelper.getString2(this, "URL_WEBSITE");
        twitterUrl = PrefsHelper.getString2(this, "URL_TWITTER");


        if (mode.equals("Y")) {

            String jsonData = intent.getStringExtra("news");

            Gson gson = new Gson();
            // Gson maps the JSON from the "news" extra onto PagedPost; malformed JSON makes
            // fromJson throw, and the activity then fails to start.
            topNews = gson.fromJson(jsonData, PagedPost.class);

            Log.e("DetailsNewsActivity", "onCreate: NEWS " + intent.getStringExtra("news"));

            //Initialise views with intent data

            rvCategoryBookmark.setHasFixedSize(true);
            // Categories and tags each get a horizontal, non-reversed list with its own layout
            // manager and adapter.
            categoryLayoutManager = new LinearLayoutManager(DetailsNewsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rvCategoryBookmark.setLayoutManager(categoryLayoutManager);

            rvTagsBookmark.setHasFixedSize(true);
            tagsLayoutManager = new LinearLayoutManager(DetailsNewsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rvTagsBookmark.setLayoutManager(tagsLayoutManager);

            categoryAdapter = new PostRecyclerAdapter(DetailsNewsActivity.this);
            rvCategoryBookmark.setAdapter(categoryAdapter);
            tagsAdapter = new PostRecyclerAdapter(DetailsNewsActivity.this);
            rvTagsBookmark.setAdapter(tagsAdapter);

            // The OFFLINE policy makes Picasso serve the image only from its cache. On this path
            // there is no placeholder, so the view keeps its layout image until the load succeeds.
            if (!topNews.getAttachmentsUrl().equals("")) {
                Picasso.with(DetailsNewsActivity.this)
                        .load(topNews.getAttachmentsUrl())
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(ivDetailNewsImageBookmark);

            }

            tvDetailNewsTitleBookmark.setText(AppConstants.formatText(topNews.getTitle()));

            // The toString of the stored font style is compared with the three names below; any
            // other value keeps the WebView's default text size.
            String strFontSize = String.valueOf(new FontSizeStore(this).getFontStyle());

            Log.e("DetailsNewsActivity", "onCreate: FONT" + strFontSize);

            if (strFontSize.equals("Small")) {
                textSize = (int) res.getDimension(R.dimen.standard_small_text_size_webview);

                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
            } else if (strFontSize.equals("Medium")) {
                textSize = (int) res.getDimension(R.dimen.standard_medium_text_size_webview);
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            } else if (strFontSize.equals("Large")) {
                textSize = (int) res.getDimension(R.dimen.standard_large_text_size_webview);
                webSettings.setTextSize(WebSettings.TextSize.LARGER);

            }

            String html;
            // A "night" preference of "0" gives white text on black, and any other value gives
            // black on white. The WebView background is set to the same colour as the paragraph.
            if (PrefsHelper.getString2(DetailsNewsActivity.this, "night").equals("0")) {
                webData.setBackgroundColor(Color.BLACK);
                // The post content goes in as raw HTML inside a single padded paragraph, so its
                // own tags render as markup.
                html = "<html><head></head><body><p style=\"background-color:#000;color:#FFF;padding:10px;\">" + topNews.getContent() + "</p></body></html>";
            } else {
                webData.setBackgroundColor(Color.WHITE);
                html = "<html><head></head><body><p style=\"background-color:#FFF;color:#000;padding:10px;\">" + topNews.getContent() + "</p></body></html>";
            }

            // The charset is given inside the MIME type so non-ASCII content decodes as UTF-8.
            // loadData reads the page as a URL: "%" and "#" are escaped so the whole post shows.
            html = html.replace("%", "%25").replace("#", "%23");
            webData.loadData(html, "text/html; charset=utf-8", null);


            // When formatTimeAgo returns "", only the fixed prefix is shown.
            tvDetailNewsTimeBookmark.setText("dailypress.example " + formatTimeAgo(topNews.getDate()));
            final String videoUrl = topNews.getVideoAttachmentUrl();

            // The play icon is shown only when there is a video URL; getVideoAttachmentUrl must
            // not be null, because length() is called on it.
            if (topNews.getVideoAttachmentUrl().length() > 0) {
                img_video_play.setVisibility(View.VISIBLE);
            } else {
                img_video_play.setVisibility(View.GONE);
            }


            // Tapping the header image opens VideoActivity only when the captured video URL is
            // non-empty, and passes the URL in the "video_url" extra.
            ivDetailNewsImageBookmark.setOnClickListener(v -> {

                if (videoUrl.equals("") || videoUrl.isEmpty()) {


                } else {
                    Intent intentPlayer = new Intent(DetailsNewsActivity.this,
                            VideoActivity.class);
                    intentPlayer.putExtra("video_url", topNews.getVideoAttachmentUrl());
                    startActivity(intentPlayer);
                }
            });


        } else if (mode.equals("N")) {

            // This path mirrors the "Y" path but reads the "search" extra, shows a placeholder
            // while the cached image loads, and does not pick a WebView text size.
            String jsonData = intent.getStringExtra("search");
            Gson gson = new Gson();
            searchNews = gson.fromJson(jsonData, PagedPost.class);

            rvCategoryBookmark.setHasFixedSize(true);
            categoryLayoutManager = new LinearLayoutManager(DetailsNewsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rvCategoryBookmark.setLayoutManager(categoryLayoutManager);

            rvTagsBookmark.setHasFixedSize(true);
            tagsLayoutManager = new LinearLayoutManager(DetailsNewsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rvTagsBookmark.setLayoutManager(tagsLayoutManager);

            categoryAdapter = new PostRecyclerAdapter(DetailsNewsActivity.this);
            rvCategoryBookmark.setAdapter(categoryAdapter);
            tagsAdapter = new PostRecyclerAdapter(DetailsNewsActivity.this);
            rvTagsBookmark.setAdapter(tagsAdapter);

            if (searchNews.getAttachmentsUrl().length() > 0) {
                Picasso.with(DetailsNewsActivity.this)
                        .load(searchNews.getAttachmentsUrl())
                        .placeholder(R.drawable.placeholder)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(ivDetailNewsImageBookmark);
            }
            final String videoUrl = searchNews.getVideoAttachmentUrl();
            if (searchNews.getVideoAttachmentUrl().length() > 0) {
                img_video_play.setVisibility(View.VISIBLE);
            } else {
                img_video_play.setVisibility(View.GONE);
            }


            ivDetailNewsImageBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (videoUrl.equals("") || videoUrl.isEmpty()) {

                    } else {
                        Intent intentPlayer = new Intent(DetailsNewsActivity.this,
                                VideoActivity.class);
                        intentPlayer.putExtra("video_url", searchNews.getVideoAttachmentUrl());
                        startActivity(intentPlayer);
                    }
                }
            });

            // The title goes through AppConstants.formatText before display, the same as on the
            // "Y" path.
            tvDetailNewsTitleBookmark.setText(AppConstants.formatText(searchNews.getTitle()));

            webSettings.setDefaultFixedFontSize(textSize);

            String html;
            if (PrefsHelper.getString2(DetailsNewsActivity.this, "night").equals("0")) {
                webData.setBackgroundColor(Color.BLACK);
                html = "<html><head></head><body><p style=\"background-color:#000;color:#FFF;padding:10px;\">" + searchNews.getContent() + "</p></body></html>";
            } else {
                webData.setBackgroundColor(Color.WHITE);
                html = "<html><head></head><body><p style=\"background-color:#FFF;color:#000;padding:10px;\">" + searchNews.getContent() + "</p></body></html>";
            }

            // loadData reads the page as a URL: "%" and "#" are escaped so the whole post shows.
            html = html.replace("%", "%25").replace("#", "%23");
            webData.loadData(html, "text/html; charset=utf-8", null);

            tvDetailNewsTimeBookmark.setText("dailypress.example " + formatTimeAgo(searchNews.getDate()));


        } else {
            // Any mode other than "Y" or "N" only logs the host of the intent's data URI; no post
            // is shown, and both post fields stay null.
            Log.e("DetailsNewsActivity", "onCreate: " + getIntent().getData().getHost());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details_news_menu, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow closes the activity; the later checks do not match this id, so control then
        // reaches super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_bookmark) {

            if (mode.equals("Y")) {
                boolean unique = true;
                // Saved posts keep the post id in their title field
                RealmResults<NewsItem> results = realm.where(NewsItem.class).findAll();
                // This is a linear scan over every saved item that stops at the first matching id.
                // Every stored title must parse as an int, or parseInt throws
                // NumberFormatException.
                for (int i = 0; i < results.size(); i++) {
                    int id;
                    id = Integer.parseInt(results.get(i).getTitle());
                    if (id == topNews.getId()) {
                        unique = false;
                        break;
                    }


                }

                if (unique) {

                    Toast.makeText(this, "Saved Successfully.", Toast.LENGTH_SHORT).show();
                    String lan = PrefsHelper.getString2(DetailsNewsActivity.this, "lang");
                    // The item and all its linked Photo and Media objects are created inside one
                    // write transaction, so they are committed together; Realm rejects
                    // createObject outside a write transaction.
                    realm.beginTransaction();

                    savedPost = realm.createObject(NewsItem.class);
                    // The id is stored as a string in the title, which is the value the duplicate
                    // scan parses back.
                    savedPost.setTitle(String.valueOf(topNews.getId()));
                    savedPost.setSlug(topNews.getAttachmentsUrl());
                    savedPost.setLanguage(topNews.getDate());

                    savedPost.setCategory(topNews.getContent());
                    savedPost.setBody(lan);
                    System.out.println("----Save post  DetailsNewsActivity IF .getLanguage()-- " + savedPost.getBody());
                    savedPost.setUrl(topNews.getTitle());
                    ArrayList<PagedPost.PagedPostTag> tags = new ArrayList<>();
                    tags.addAll(topNews.getTags());
                    // Each tag becomes a Photo linked to the saved item, with the tag id in width,
                    // the tag title in caption and the tag slug in url.
                    for (PagedPost.PagedPostTag tag : tags) {
                        Photo photo = realm.createObject(Photo.class);
                        photo.setWidth(tag.getId());
                        photo.setCaption(tag.getTitle());
                        photo.setUrl(tag.getSlug());
                        savedPost.getPhotos().add(photo);
                    }
                    ArrayList<PagedPost.PagedPostCategory> category = new ArrayList<>();
                    category.addAll(topNews.getCategories());
                    // Each category becomes a Media object with the same id, slug and title
                    // mapping used for tags.
                    for (PagedPost.PagedPostCategory cate : category) {
                        Media media = realm.createObject(Media.class);
                        media.setWidth(cate.getId());
                        media.setUrl(cate.getSlug());
                        media.setCaption(cate.getTitle());
                        savedPost.getMedia().add(media);
                    }
                    realm.commitTransaction();
                } else {
                    Toast.makeText(DetailsNewsActivity.this, "Already Saved!", Toast.LENGTH_LONG).show();
                }
            } else {
                // Every mode other than "Y" comes here and saves searchNews, which is parsed only
                // in mode "N".
                boolean unique = true;
                RealmResults<NewsItem> results = realm.where(NewsItem.class).findAll();
                for (int i = 0; i < results.size(); i++) {
                    int id;
                    id = Integer.parseInt(results.get(i).getTitle());
                    if (id == searchNews.getId()) {
                        unique = false;
                        break;
                    }

                }

                if (unique) {

                    Toast.makeText(this, "Saved Successfully.", Toast.LENGTH_SHORT).show();
                    String lan = PrefsHelper.getString2(DetailsNewsActivity.this, "lang");
                    realm.beginTransaction();

                    // The field mapping matches the "Y" path, so saved items from either path read
                    // back the same way.
                    savedPost = realm.createObject(NewsItem.class);
                    savedPost.setTitle(String.valueOf(searchNews.getId()));
                    savedPost.setSlug(searchNews.getAttachmentsUrl());
                    savedPost.setLanguage(searchNews.getDate());
                    savedPost.setCategory(searchNews.getContent());
                    savedPost.setUrl(searchNews.getTitle());
                    savedPost.setBody(lan);
                    System.out.println("----Save post  DetailsNewActivity ELSE.getLanguage()-- " + savedPost.getBody());
                    ArrayList<PagedPost.PagedPostTag> tags = new ArrayList<>();
                    tags.addAll(searchNews.getTags());
                    for (PagedPost.PagedPostTag tag : tags) {
                        Photo photo = realm.createObject(Photo.class);
                        photo.setWidth(tag.getId());
                        photo.setCaption(tag.getTitle());
                        photo.setUrl(tag.getSlug());
                        savedPost.getPhotos().add(photo);
                    }

                    ArrayList<PagedPost.PagedPostCategory> category = new ArrayList<>();
                    category.addAll(searchNews.getCategories());
                    for (PagedPost.PagedPostCategory cate : category) {
                        Media media = realm.createObject(Media.class);
                        media.setWidth(cate.getId());
                        media.setUrl(cate.getSlug());
                        media.setCaption(cate.getTitle());
                        savedPost.getMedia().add(media);
                    }


                    realm.commitTransaction();
                } else {
                    Toast.makeText(DetailsNewsActivity.this, "Already Saved!", Toast.LENGTH_LONG).show();
                }
            }


        }

        if (item.getItemId() == R.id.action_share) {

            // Sharing follows the same mode split as bookmarking.
            if (mode.equals("Y")) {
                Log.e("DetailsNewsActivity", "onOptionsItemSelected: " + topNews.getPostUrl());

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text is the title and post URL, then fixed app links, then the
                // Twitter, Facebook and website URLs loaded in onCreate.
                String shareStr = topNews.getTitle() + "\n" + topNews.getPostUrl() + "\n\nDownload Applications :\niOS App Url : https://ios-app.example\nAndroid App Url : https://android-app.example\n";
                shareStr = shareStr + "Follow us on Twitter :" + twitterUrl + "\nLike us on FaceBook : " + facebookUrl;
                shareStr = shareStr + "\nWeb site : " + websiteUrl;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share Post:"));
            } else {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                String shareStr = searchNews.getTitle() + "\n" + searchNews.getPostUrl() + "\n\nDownload Applications :\niOS App Url : https://ios-app.example\nAndroid App Url : https://android-app.example\n";
                shareStr = shareStr + "Follow us on Twitter :" + twitterUrl + "\nLike us on FaceBook : " + facebookUrl;
                shareStr = shareStr + "\nWeb site : " + websiteUrl;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share Post:"));
            }


        }


        // Every selection, handled or not, is passed to the superclass, and its return value is
        // what the menu system receives.
        return super.onOptionsItemSelected(item);
    }

}
