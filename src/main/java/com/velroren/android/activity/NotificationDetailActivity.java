/*
 * Fetches one post by id and shows it; its menu can then bookmark the post into Realm or share it
 * as text. onCreate applies the stored font theme, binds the views, gets the WebView settings and
 * calls loadNews with the "postid" extra. The response callbacks fill the title, header image and
 * time, render the body as HTML in the WebView, and store the post in currentPost. The menu
 * handler reads currentPost, so save and share do nothing until a load has succeeded. setLoading
 * swaps the progress frame and the content layout around each request, and both back and the up
 * button open MainActivity.
 */
package com.velroren.android.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.FontSizeStore;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.PostsResponse;
import com.velroren.android.realm.Media;
import com.velroren.android.realm.NewsItem;
import com.velroren.android.realm.Photo;
import com.squareup.picasso.Picasso;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationDetailActivity extends AppCompatActivity {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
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
    @BindView(R.id.tv_detail_news_description_bookmark)
    TextView tvDetailNewsDescriptionBookmark;
    @BindView(R.id.rv_tags_bookmark)
    RecyclerView rvTagsBookmark;
    @BindView(R.id.activity_details_news_post)
    LinearLayout activityDetailsNewsPost;
    @BindView(R.id.img_video_play)
    ImageView img_video_play;
    @BindView(R.id.webData)
    WebView webData;
    /**
     * The last post of the most recent successful response. It is null until one arrives, which is
     * why the menu handler checks it before saving or sharing.
     */
    PostsResponse.Post currentPost;
    NewsItem savedNews;
    Realm realm;
    /**
     * Taken from webData in onCreate before loadNews runs, because the response callbacks set text
     * size, caching and image loading through it.
     */
    WebSettings webSettings;
    /**
     * The website and social links are read from preferences in onCreate and appended to the
     * shared text. They stay empty strings if onCreate has not run.
     */
    String websiteUrl = "";
    String facebookUrl = "";
    String twitterUrl = "";

    //News
    private void loadNews(String id) {
        // Shows the progress frame. Every onResponse and onFailure below hides it again, whatever
        // the outcome.
        setLoading(true);
        // Both branches make the same request with the same rendering. Only the "en-us" branch
        // writes the relative time and wraps rendering in a try/catch. Only the other branch
        // copies the content into the description view.
        if (PrefsHelper.getString2(this, "lang").equals("en-us")) {
            // Each override calls super first, so whatever ApiCallback does for every request
            // still runs before this screen updates.
            NewsApi.getInstanceWithUrl(PrefsHelper.getString2(this, "URL")).getPostDetail(NotificationDetailActivity.this, id, AppConstants.authKey, new ApiCallback<PostsResponse>(this) {
                @Override
                public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {
                    super.onResponse(call, response);
                    setLoading(false);
                    // A non-2xx reply only hides the progress frame. No message is shown and the
                    // views keep their layout defaults.
                    if (response.isSuccessful()) {
                        PostsResponse res = response.body();
                        // A successful reply with no body gets a short toast instead of content.
                        if (res == null) {
                            Toast.makeText(NotificationDetailActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                setLoading(false);
                                // Every post in the list is drawn into the same views. With
                                // several posts, the last one wins for both the screen and
                                // currentPost.
                                for (final PostsResponse.Post post : res.getPosts()) {
                                    currentPost = post;

                                    Log.e("RETRO-CALLBACK", "onResponse: " + post.getTitle());
                                    tvDetailNewsTitleBookmark.setText(post.getTitle());
                                    // fontSize stays 0 when the stored style is none of the three
                                    // names below, and that 0 is still passed to
                                    // setDefaultFixedFontSize.
                                    int fontSize = 0;
                                    Resources resources = getResources();
                                    FontSizeStore fontSizeStore = new FontSizeStore(NotificationDetailActivity.this);
                                    String fontstyle = String.valueOf(fontSizeStore.getFontStyle());
                                    Log.e("RETRO-CALLBACK", "onCreate: FONT" + fontstyle);
                                    // Each named style picks a pixel size from dimens and a
                                    // matching WebView text scale: Small gives SMALLER, Medium
                                    // gives NORMAL and Large gives LARGER.
                                    if (fontstyle.equals("Small")) {
                                        fontSize = (int) resources.getDimension(R.dimen.standard_small_text_size_webview);
                                        webSettings.setTextSize(WebSettings.TextSize.SMALLER);

                                    } else if (fontstyle.equals("Medium")) {
                                        fontSize = (int) resources.getDimension(R.dimen.standard_medium_text_size_webview);
                                        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

                                    } else if (fontstyle.equals("Large")) {
                                        fontSize = (int) resources.getDimension(R.dimen.standard_large_text_size_webview);
                                        webSettings.setTextSize(WebSettings.TextSize.LARGER);

                                    }
                                    webSettings.setDefaultFixedFontSize(fontSize);
                                    // These settings skip the HTTP cache and block images that the
                                    // HTML would fetch from the network. They also keep
                                    // geolocation, initial focus and saved form data off.
                                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                    webSettings.setAppCacheEnabled(false);
                                    webSettings.setBlockNetworkImage(true);
                                    webSettings.setLoadsImagesAutomatically(true);
                                    webSettings.setGeolocationEnabled(false);
                                    webSettings.setNeedInitialFocus(false);
                                    webSettings.setSaveFormData(false);
                                    String Content_Data;
                                    // A stored "night" value of "0" picks white text on black, and
                                    // any other value picks black on white. The WebView background
                                    // is set to the same colour as the padded paragraph, so the
                                    // two match.
                                    if (PrefsHelper.getString2(NotificationDetailActivity.this, "night").equals("0")) {
                                        webData.setBackgroundColor(Color.BLACK);
                                        Content_Data = "<html><head></head><body><p style=\"background-color:#000;color:#FFF;padding:10px;\">"
                                                + post.getContent() + "</p></body></html>";
                                    } else {
                                        webData.setBackgroundColor(Color.WHITE);
                                        Content_Data = "<html><head></head><body><p style=\"background-color:#FFF;color:#000;padding:10px;\">"
                                                + post.getContent() + "</p></body></html>";
                                    }
                                    // loadData reads the page as a URL: "%" and "#" are escaped so the whole post shows.
                                    Content_Data = Content_Data.replace("%", "%25").replace("#", "%23");
                                    webData.loadData(Content_Data, "text/html; charset=utf-8", null);

                                    // A post with an empty image URL leaves whatever the layout
                                    // already shows in the header image.
                                    if (!post.getAttachmentsUrl().equals("")) {
                                        Picasso.with((NotificationDetailActivity.this)).load(post.getAttachmentsUrl()).into(ivDetailNewsImageBookmark);
                                    }
                                    // timeAgo returns an empty string for a date it cannot parse
                                    // or one in the future, and then only the fixed prefix shows.
                                    tvDetailNewsTimeBookmark.setText("portal.example " + timeAgo(post.getDate()));

                                    // Both the play badge and the click handler depend on this
                                    // URL. If it is empty, the header image stays a plain image
                                    // and tapping it does nothing.
                                    final String videoUrl = post.getVideoAttachmentUrl();
                                    if (videoUrl.length() > 0) {
                                        img_video_play.setVisibility(View.VISIBLE);
                                    } else {
                                        img_video_play.setVisibility(View.GONE);
                                    }
                                    // Each post sets the listener again, replacing the previous
                                    // one. After the loop, a tap opens the video of the last
                                    // rendered post.
                                    ivDetailNewsImageBookmark.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!videoUrl.equals("") && !videoUrl.isEmpty()) {
                                                // VideoActivity receives the URL under the
                                                // "video_url" extra.
                                                Intent intent = new Intent(NotificationDetailActivity.this, VideoActivity.class);
                                                intent.putExtra("video_url", post.getVideoAttachmentUrl());
                                                startActivity(intent);

                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // An exception while filling the views is only logged. Views
                                // already set keep their values, and the progress frame is already
                                // hidden.
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }
                }

                // On a network failure the progress frame is hidden and the content layout appears
                // with whatever it held before.
                @Override
                public void onFailure(Call<PostsResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    setLoading(false);
                }
            });
        } else {
            // Languages other than "en-us" go through this copy. It makes the same request, but
            // has no try/catch and writes no time line.
            NewsApi.getInstanceWithUrl(PrefsHelper.getString2(this, "URL")).getPostDetail(NotificationDetailActivity.this, id, AppConstants.authKey, new ApiCallback<PostsResponse>(this) {
                @Override
                public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {
                    super.onResponse(call, response);
                    setLoading(false);
                    if (response.isSuccessful()) {
                        PostsResponse res = response.body();
                        if (res == null) {
                            Toast.makeText(NotificationDetailActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                        } else {
                            setLoading(false);
                            for (final PostsResponse.Post post : res.getPosts()) {
                                currentPost = post;
                                Log.e("RETRO-CALLBACK", "onResponse: " + post.getTitle());
                                tvDetailNewsTitleBookmark.setText(post.getTitle());
                                // Only this branch puts the unmodified content string into the
                                // description TextView as well as into the WebView.
                                tvDetailNewsDescriptionBookmark.setText(post.getContent());
                                int fontSize = 0;
                                Resources resources = getResources();
                                FontSizeStore fontSizeStore = new FontSizeStore(NotificationDetailActivity.this);
                                String fontstyle = String.valueOf(fontSizeStore.getFontStyle());
                                Log.e("RETRO-CALLBACK", "onCreate: FONT" + fontstyle);
                                if (fontstyle.equals("Small")) {
                                    fontSize = (int) resources.getDimension(R.dimen.standard_small_text_size_webview);
                                    webSettings.setTextSize(WebSettings.TextSize.SMALLER);

                                } else if (fontstyle.equals("Medium")) {
                                    fontSize = (int) resources.getDimension(R.dimen.standard_medium_text_size_webview);
                                    webSettings.setTextSize(WebSettings.TextSize.NORMAL);

                                } else if (fontstyle.equals("Large")) {
                                    fontSize = (int) resources.getDimension(R.dimen.standard_large_text_size_webview);
                                    webSettings.setTextSize(WebSettings.TextSize.LARGER);

                                }
                                webSettings.setDefaultFixedFontSize(fontSize);
                                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                webSettings.setAppCacheEnabled(false);
                                webSettings.setBlockNetworkImage(true);
                                webSettings.setLoadsImagesAutomatically(true);
                                webSettings.setGeolocationEnabled(false);
                                webSettings.setNeedInitialFocus(false);
                                webSettings.setSaveFormData(false);
                                String Content_Data;
                                if (PrefsHelper.getString2(NotificationDetailActivity.this, "night").equals("0")) {
                                    webData.setBackgroundColor(Color.BLACK);
                                    Content_Data = "<html><head></head><body><p style=\"background-color:#000;color:#FFF;padding:10px;\">"
                                            + post.getContent() + "</p></body></html>";
                                } else {
                                    webData.setBackgroundColor(Color.WHITE);
                                    Content_Data = "<html><head></head><body><p style=\"background-color:#FFF;color:#000;padding:10px;\">"
                                            + post.getContent() + "</p></body></html>";
                                }
                                // loadData reads the page as a URL: "%" and "#" are escaped so the whole post shows.
                                Content_Data = Content_Data.replace("%", "%25").replace("#", "%23");
                                webData.loadData(Content_Data, "text/html; charset=utf-8", null);

                                if (!post.getAttachmentsUrl().equals("")) {
                                    Picasso.with((NotificationDetailActivity.this)).load(post.getAttachmentsUrl()).into(ivDetailNewsImageBookmark);
                                }
                                final String videoUrl = post.getVideoAttachmentUrl();
                                if (videoUrl.length() > 0) {
                                    img_video_play.setVisibility(View.VISIBLE);
                                } else {
                                    img_video_play.setVisibility(View.GONE);
                                }
                                ivDetailNewsImageBookmark.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!videoUrl.equals("") && !videoUrl.isEmpty()) {
                                            Intent intent = new Intent(NotificationDetailActivity.this, VideoActivity.class);
                                            intent.putExtra("video_url", post.getVideoAttachmentUrl());
                                            startActivity(intent);

                                        }
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostsResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    setLoading(false);
                }
            });
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a phrase, based on whole minutes between it and
     * now. Both the parse and now use the device's default time zone.
     */
    public String timeAgo(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy");

        try {
            Date d = sdf.parse(date);
            Date now = new Date();
            // Integer division drops the leftover seconds. A post 2 min 59 s old gives 179 / 60 =
            // 2, so "2 minutes ago".
            long time = (now.getTime() - d.getTime()) / 1000 / 60;
            // A future timestamp skips every branch and ends at the empty-string return.
            if (d.before(now)) {
                if (time == 0) {
                    return "few seconds ago";
                } else if (time == 1) {
                    return "1 minute ago";
                } else if (time >= 2 && time <= 44) {
                    return time + " minutes ago";
                } else if (time >= 45 && time <= 89) {
                    return "about an hour ago";
                } else if (time >= 90 && time < 180) {
                    // The division happens before Math.round. For example, 150 minutes gives 150 /
                    // 60 = 2, so "about 2 hours ago", while 90 to 119 minutes give 1.
                    return "about " + Math.round(time / 60) + " hours ago";
                } else if (time >= 1440 && time < 2880) {
                    // 1440 to 2879 minutes, that is one to two days, reads "yesterday".
                    return "yesterday";
                } else if (time >= 2880 && time < 8640) {
                    // 3000 minutes gives 3000 / 1440 = 2, so "2 days". This branch yields 2 to 5,
                    // since 8640 minutes is six days.
                    return Math.round(time / 1440) + " days";
                } else if (time >= 8640 && time < 43200) {
                    // Covers six to under thirty days. For example, 10000 minutes gives 10000 /
                    // 1440 = 6, so "about 6 days ago".
                    return "about " + time / 1440 + " days ago";
                } else if (time % 7 == 0 && time / 7 < 4) {
                    return time + " week ago";
                } else if (time % 30 == 0 && time / 30 < 3) {
                    return time + "month ago";
                } else if (time % 365 == 0 && time / 365 < 3) {
                    return time + "years ago";
                } else {
                    // From 43200 minutes (30 days) on, the three tests above all fail because each
                    // needs a value under 1095. The post then shows as day, short month name and
                    // year.
                    return output.format(d.getTime());
                }
            }
        } catch (Exception e) {
            // A string that does not match the pattern lands here, and the method falls through to
            // return an empty string.
            ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    /**
     * Shows either the progress frame or the content, never both. The null guard makes calls a
     * no-op while the views are unbound.
     */
    public void setLoading(boolean loading) {
        if (activityDetailsNewsPost == null || frameTopNews == null) return;
        if (loading) {
            frameTopNews.setVisibility(View.VISIBLE);
            activityDetailsNewsPost.setVisibility(View.GONE);
        } else {
            frameTopNews.setVisibility(View.GONE);
            activityDetailsNewsPost.setVisibility(View.VISIBLE);
        }
    }// END OF NEWS

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish plus a fresh MainActivity means back always leads to the main screen, not to
        // whatever was beneath this activity.
        finish();
        Intent i = new Intent(NotificationDetailActivity.this, MainActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font theme is applied before setContentView so that the inflated views pick up its
        // attributes.
        getTheme().applyStyle(new FontSizeStore(this).getFontStyle().getStyleResId(), true);
        setContentView(R.layout.activity_notification_detail);
        // Binding must come before the toolbar and WebView calls below, because those fields are
        // null until then.
        ButterKnife.bind(this);
        facebookUrl = PrefsHelper.getString2(this, "URL_FACEBOOK");
        websiteUrl = PrefsHelper.getString2(this, "URL_WEBSITE");
        twitterUrl = PrefsHelper.getString2(this, "URL_TWITTER");

        // A missing extra gives null, which is handed to the request unchanged.
        String id = getIntent().getStringExtra("postid");
        Log.e("NotificationActivity", "onCreate: " + id);
        setSupportActionBar(toolbarDetailNewsPostBookmark);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        // webSettings is captured before loadNews because the response callbacks configure it.
        // JavaScript is turned on for the post HTML.
        webSettings = webData.getSettings();
        webSettings.setJavaScriptEnabled(true);
        loadNews(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like back, but the method keeps going. The ids tested below do not match home,
        // so it ends in the super call.
        if (item.getItemId() == android.R.id.home) {
            finish();
            Intent i = new Intent(NotificationDetailActivity.this, MainActivity.class);
            startActivity(i);
        }
        // Save and share need the post, which is there once it has loaded.
        if (currentPost == null) {
            return super.onOptionsItemSelected(item);
        }
        if (item.getItemId() == R.id.notification_bookmark) {
            // The duplicate check scans every saved NewsItem and compares its trimmed id with the
            // post id as text. Its cost grows with the number of bookmarks.
            boolean unique = true;
            realm = Realm.getDefaultInstance();
            RealmResults<NewsItem> results = realm.where(NewsItem.class).findAll();

            for (int j = 0; j < results.size(); j++) {
                if (results.get(j).getId().trim().equals(currentPost.getId() + "")) {
                    unique = false;
                    break;
                }
            }
            if (unique) {
                Toast.makeText(this, "Saved Successfully.", Toast.LENGTH_SHORT).show();
                String language = PrefsHelper.getString2(this, "lang");
                // Realm allows createObject only inside a transaction. The item, its photos and
                // its media are all created between begin and commit, so they are stored together.
                realm.beginTransaction();
                savedNews = realm.createObject(NewsItem.class);
                savedNews.setId(String.valueOf(currentPost.getId()));
                savedNews.setImage(currentPost.getAttachmentsUrl());
                savedNews.setDate(currentPost.getDate());
                savedNews.setContent(currentPost.getContent());
                savedNews.setLanguage(language);
                System.out.println("----Save post  NotificationDetailActivity.getLanguage()-- " + savedNews.getLanguage());
                savedNews.setTitle(currentPost.getTitle());

                ArrayList<PostsResponse.Post.PostTag> tags = new ArrayList<>();
                tags.addAll(currentPost.getTags());
                Photo photo;
                // Each tag becomes a Photo added to the item's photos list, with the tag title as
                // its caption.
                for (PostsResponse.Post.PostTag tag : tags) {
                    photo = realm.createObject(Photo.class);
                    photo.setUrl(tag.getId());
                    photo.setCaption(tag.getTitle());
                    photo.setUrl(tag.getSlug());
                    savedNews.getPhotos().add(photo);
                }

                ArrayList<PostsResponse.Post.PostCategory> categories = new ArrayList<>();
                categories.addAll(currentPost.getCategories());
                Media media;
                // Each category becomes a Media added to the item's media list: the id goes into
                // width, the slug into url and the title into caption.
                for (PostsResponse.Post.PostCategory category : categories) {
                    media = realm.createObject(Media.class);
                    media.setWidth(category.getId());
                    media.setUrl(category.getSlug());
                    media.setCaption(category.getTitle());
                    savedNews.getMedia().add(media);
                }
                realm.commitTransaction();
            } else {
                Toast.makeText(this, "Already Saved!", Toast.LENGTH_LONG).show();
            }
        }
        // Builds a plain-text message: the title, the post URL, fixed app links, then the social
        // and website links read in onCreate. It is offered through a chooser titled "Share
        // Post:".
        if (item.getItemId() == R.id.notification_share) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            String link = currentPost.getTitle() + "\n" + currentPost.getPostUrl()
                    + "\n" + "\nDownload Applications" + " :" + "\n" + "iOS App Url : https://apps.example/ios"
                    + "\n" + "Android App Url : https://apps.example/android" + "\n";
            String content = link + "Follow us on Twitter :" + twitterUrl + "\n" + "Like us on FaceBook : " + facebookUrl;
            String shareContent = content + "\n" + "Web site : " + websiteUrl;
            share.putExtra(Intent.EXTRA_TEXT, shareContent);
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share Post:"));
        }
        return super.onOptionsItemSelected(item);
    }
}
