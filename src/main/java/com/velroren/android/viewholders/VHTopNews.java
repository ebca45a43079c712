/*
 * Shows one top-news post as a row with an image, a title and an optional video badge. Tapping the
 * row calls gotoWeb, which serializes the bound post with Gson and opens DetailsNewsActivity. The
 * share icon opens a popup: Save copies the post, its tags and its categories into Realm unless an
 * item with the same id is stored, and Share sends a plain-text message. The listeners read the
 * post field, so bind must run first, and the social links in the share text are read from
 * preferences once, when the holder is built.
 */
package com.velroren.android.viewholders;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.activity.DetailsNewsActivity;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.CustomTextView;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.PagedPostsResponse.PagedPost;
import com.velroren.android.realm.Media;
import com.velroren.android.realm.NewsItem;
import com.velroren.android.realm.Photo;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class VHTopNews extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_top_news)
    ImageView ivTopNews;
    @BindView(R.id.tv_top_news_title)
    CustomTextView tvTopNewsTitle;
    @BindView(R.id.iv_top_news_share)
    ImageView ivTopNewsShare;
    @BindView(R.id.linear_top_news)
    LinearLayout linearTopNews;
    @BindView(R.id.img_video_play)
    ImageView img_video_play;

    /**
     * Set by bind and read by gotoWeb and the menu actions; recycling the holder replaces it.
     */
    PagedPost post;
    NewsItem savedPost;
    final Context context;
    /**
     * A default Realm instance taken in the constructor and used for the duplicate lookup and the
     * save transaction.
     */
    Realm realm;
    /**
     * Empty defaults that the constructor replaces from preferences; they are used only in the
     * share text.
     */
    String webUrl = "";
    String facebookUrl = "";
    String twitterUrl = "";


    public VHTopNews(final Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

        realm = Realm.getDefaultInstance();

        facebookUrl = PrefsHelper.getString2(context, "URL_FACEBOOK");
        webUrl = PrefsHelper.getString2(context, "URL_WEBSITE");
        twitterUrl = PrefsHelper.getString2(context, "URL_TWITTER");


        linearTopNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoWeb();

            }
        });
        ivTopNewsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is anchored to the share icon, and a fresh popup and menu are inflated
                // on each tap.
                PopupMenu popup = new PopupMenu(context, ivTopNewsShare);
                popup.getMenuInflater().inflate(R.menu.top_news_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_save) {
                            // a post that is already stored is not saved again
                            Boolean check = true;
                            RealmResults<NewsItem> results;
                            results = realm.where(NewsItem.class).findAll();
                            // A linear scan over every stored NewsItem parses each string id to an
                            // int and compares it with the post id. A stored "42" matches post id
                            // 42 and blocks a second save; an id that is not a plain integer makes
                            // parseInt throw NumberFormatException.
                            for (int i = 0; i < results.size(); i++) {
                                if (Integer.parseInt(results.get(i).getId()) == post.getId()) {
                                    check = false;
                                    break;
                                }
                            }
                            if (check) {
                                Toast.makeText(context, "Saved Successfully.", Toast.LENGTH_SHORT).show();

                                // The language preference at save time is stored with the item.
                                String language = PrefsHelper.getString2(context, "lang");

                                // The item and every Photo and Media child are created inside this
                                // single transaction and committed together.
                                realm.beginTransaction();
                                savedPost = realm.createObject(NewsItem.class);
                                Log.e("Image", "onMenuItemClick: " + post.getAttachmentsUrl());
                                // The numeric id is stored as a string, which the duplicate check
                                // parses back.
                                savedPost.setId(String.valueOf(post.getId()));
                                savedPost.setImage(post.getAttachmentsUrl());
                                savedPost.setContent(post.getContent());
                                savedPost.setDate(post.getDate());
                                savedPost.setLanguage(language);
                                System.out.println("----Save post  VHTopNews.getLanguage()-- " + savedPost.getLanguage());
                                savedPost.setTitle(post.getTitle());
                                ArrayList<PagedPost.PagedPostTag> tags = new ArrayList<>();
                                tags.addAll(post.getTags());
                                // Tags are stored as Photo objects carrying the tag id, title and
                                // slug, each appended to the item's photos list.
                                for (PagedPost.PagedPostTag tag : tags) {

                                    Photo photoObj = realm.createObject(Photo.class);
                                    photoObj.setId(tag.getId());
                                    photoObj.setName(tag.getTitle());
                                    photoObj.setSlug(tag.getSlug());
                                    savedPost.getPhotos().add(photoObj);
                                }

                                ArrayList<PagedPost.PagedPostCategory> categoryMedia = new ArrayList<>();
                                categoryMedia.addAll(post.getCategories());
                                // Categories are stored as Media objects and appended to the
                                // item's media list.
                                for (PagedPost.PagedPostCategory postCategory : categoryMedia) {

                                    Media category = realm.createObject(Media.class);
                                    category.setId(postCategory.getId());
                                    category.setSlug(postCategory.getSlug());
                                    category.setName(postCategory.getTitle());
                                    savedPost.getMedia().add(category);
                                }
                                realm.commitTransaction();
                            } else {
                                Toast.makeText(context, "Already Saved!", Toast.LENGTH_LONG).show();
                            }


                        }
                        if (item.getItemId() == R.id.menu_share) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            // The message holds the title and post URL, then two fixed app links,
                            // then the Twitter, Facebook and website URLs; a null preference
                            // string would print as "null".
                            String share = post.getTitle()+ "\n" + post.getPostUrl();
                            share=share+"\n\nDownload Applications :\n";
                            share=share+"iOS App Url : https://links.example/ios-app\n";

                            share=share+"Android App Url : https://links.example/android-app\n";

                            share=share+"Follow us on Twitter :"+twitterUrl+"\n";
                            share=share+"Like us on FaceBook : "+facebookUrl;
                            intent.putExtra(Intent.EXTRA_TEXT, share + "\nWeb site : " + webUrl);
                            intent.setType("text/plain");
                            context.startActivity(Intent.createChooser(intent, "Share Post:"));
                        }
                        // Returning false marks the menu click as not consumed, after the chosen
                        // action has run.
                        return false;
                    }
                });

                popup.show();
            }
        });

    }

    public static VHTopNews create(Context context, ViewGroup parent) {
        // Uses the same row layout as the search holder, inflated without attaching to parent.
        View view = LayoutInflater.from(context).inflate(R.layout.single_top_news_list_row_view, parent, false);
        return new VHTopNews(context, view);
    }

    public static void bind(final VHTopNews viewHolder, final PagedPost post) {

        // The click handlers act on this stored post.
        viewHolder.post = post;

        viewHolder.tvTopNewsTitle.setText(AppConstants.formatText(post.getTitle()));
        String image = post.getAttachmentsUrl();
        // The image loads only for a non-empty URL; otherwise the image view is cleared.
        if (image != null && !(image.equals("")) &&!(image.isEmpty()) ){
            // Unlike the search row, the image is decoded with resize(0,100): a target height of
            // 100 pixels, with a width of 0 that Picasso derives from the aspect ratio.
            com.squareup.picasso.Picasso.with(viewHolder.context).load(post.getAttachmentsUrl())
                    .placeholder(R.drawable.placeholder)
                    .resize(0,100)
                    .into(viewHolder.ivTopNews);
        } else {
            // Cancelling first keeps a slow load for the previous post from filling this recycled
            // row after it has been cleared.
            com.squareup.picasso.Picasso.with(viewHolder.context).cancelRequest(viewHolder.ivTopNews);
            viewHolder.ivTopNews.setImageDrawable(null);
        }

        // getVideoAttachmentUrl must not be null. Visibility is set on both branches so a recycled row never
        // keeps the previous post's badge.
        if (viewHolder.post.getVideoAttachmentUrl().length() > 0) {
            viewHolder.img_video_play.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_video_play.setVisibility(View.GONE);
        }
    }

    /**
     * Annotated as a JavaScript interface but called here only from the row's click listener. It
     * passes "top" as Y with the post JSON under "news".
     */
    @android.webkit.JavascriptInterface
    private void gotoWeb() {

        Intent i = new Intent(context, DetailsNewsActivity.class);
        i.putExtra("top", "Y");
        i.putExtra("news", new Gson().toJson(post));
        // ActivityOptions with custom animations is available from JELLY_BEAN (API 16); earlier
        // versions start the activity without them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            ActivityOptions activityOptions = null;
            activityOptions = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2);
            Bundle animationBundle = activityOptions.toBundle();
            context.startActivity(i, animationBundle);

        }else{
            context.startActivity(i);
        }


    }
}
