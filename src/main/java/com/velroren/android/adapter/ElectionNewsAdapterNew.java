/*
 * Shows news posts in a RecyclerView, using a header layout for view type 0 and the list layout
 * for any other type. onCreateViewHolder inflates the layout for the requested type, and
 * onBindViewHolder takes its branch from getItemViewType, filling the title, the image and a play
 * icon that appears when the post has a video URL. Tapping a header image or a list row starts
 * DetailsNewsActivityNew with the post as the serializable "news" extra and "top" set to "Y". A
 * list row's share icon opens a menu that saves the post offline or sends it as plain text, using
 * link preferences read during the bind.
 */
package com.velroren.android.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.activity.DetailsNewsActivityNew;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.CustomTextView;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.entity.NewsSaved;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.tasks.DbTasks;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ElectionNewsAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Picasso, preferences, toasts and startActivity; the intents carry no
     * FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity context.
     */
    private Context context;
    /**
     * Held by reference, not copied: getItemCount reads its size on each call, so the owner must
     * notify the adapter after changing it.
     */
    private List<NewsPost> newsList;
    Realm realm;
    /**
     * Overwritten from preferences on every list-row bind and read only when a share item is
     * clicked, so a share uses the values from the most recent bind of any row, not of the tapped
     * row.
     */
    String urlWebsite, urlFacebook, urlTwitter;

    public ElectionNewsAdapterNew(Context context, List<NewsPost> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the list layout.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Case 1 and default inflate the same list layout, so any unknown type still gets a
        // VHViewList and the cast in onBindViewHolder's else branch holds.
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.single_top_news_image_row_view, parent, false);
                holder =new ElectionNewsAdapterNew.VHViewHeader(v1);
                break;

            case 1:
                View v2 = inflater.inflate(R.layout.single_top_news_list_row_view, parent, false);
                holder = new ElectionNewsAdapterNew.VHViewList(v2);
                break;

            default:
                View v = inflater.inflate(R.layout.single_top_news_list_row_view, parent, false);
                holder = new ElectionNewsAdapterNew.VHViewList(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // newsPost is final so the click lambdas below capture this row's post; listeners are
        // replaced on every bind, so a recycled holder never opens the previous post.
        final NewsPost newsPost = newsList.get(position);

        // The branch is chosen from getItemViewType rather than from the holder's class, so the
        // casts rely on onCreateViewHolder having built the holder for that same type.
        if (getItemViewType(position) == 0) {
            ElectionNewsAdapterNew.VHViewHeader vhViewHeader = (ElectionNewsAdapterNew.VHViewHeader) holder;
            String postImage = newsPost.getS3AttachmentsUrl();

            // A non-empty URL loads with a placeholder; otherwise any pending load into this
            // recycled view is cancelled and the image cleared, so an earlier row's picture cannot
            // appear here. getS3AttachmentsUrl must not return null, since equals is called on it
            // first.
            if(!postImage.equals("") && !postImage.equals(null) && !postImage.isEmpty()){
                Picasso.with(context).load(newsPost.getS3AttachmentsUrl()).placeholder(R.drawable.placeholder).into(vhViewHeader.ivTopNewsImg);
            } else {
                Picasso.with(context).cancelRequest(vhViewHeader.ivTopNewsImg);
                vhViewHeader.ivTopNewsImg.setImageDrawable(null);
            }

            vhViewHeader.tvImagePost.setText(AppConstants.formatText(
                    newsPost.getTitle()));

            // Visibility is set both ways on every bind because a recycled holder keeps the
            // previous row's play icon. getS3VideoAttachmentUrl must not return null.
            if(newsPost.getS3VideoAttachmentUrl().length() > 0){
                vhViewHeader.img_video_play.setVisibility(View.VISIBLE);
            }else
            {
                vhViewHeader.img_video_play.setVisibility(View.GONE);
            }

            // Uses the same extras as gotoWeb but starts the activity without the custom
            // animation.
            vhViewHeader.ivTopNewsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailsNewsActivityNew.class);
                    intent.putExtra("top","Y");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", newsPost);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });


        } else {
            final ElectionNewsAdapterNew.VHViewList vhViewList = (ElectionNewsAdapterNew.VHViewList) holder;
            vhViewList.tvTopNewsTitle.setText(AppConstants.formatText(
                    newsPost.getTitle()));

            String postImage = newsPost.getS3AttachmentsUrl();

            if(!postImage.equals("") && !postImage.equals(null) && !postImage.isEmpty()){
                // resize(0, 100) scales the picture to 100 pixels high, and the 0 width tells
                // Picasso to keep the aspect ratio; for example a 400x300 source becomes about
                // 133x100.
                Picasso.with(context).load(newsPost.getS3AttachmentsUrl()).placeholder(R.drawable.placeholder).resize(0, 100).into(vhViewList.ivTopNews);
            } else {
                Picasso.with(context).cancelRequest(vhViewList.ivTopNews);
                vhViewList.ivTopNews.setImageDrawable(null);
            }

            if(newsPost.getS3VideoAttachmentUrl().length() > 0){
                vhViewList.img_video_play.setVisibility(View.VISIBLE);
            }else
            {
                vhViewList.img_video_play.setVisibility(View.GONE);
            }

            realm = Realm.getDefaultInstance();
            // These keys are written when a language is picked in LanguageSelectionAdapter, and
            // the share text below concatenates them as they are.
            urlFacebook = PrefsHelper.getString2(context, "URL_FACEBOOK");
            urlWebsite = PrefsHelper.getString2(context, "URL_WEBSITE");
            urlTwitter = PrefsHelper.getString2(context, "URL_TWITTER");

            // A tap anywhere on the row container opens the details screen through gotoWeb, with
            // the animated transition.
            vhViewList.linearTopNews.setOnClickListener(
                    v -> {
                        gotoWeb(newsPost);
                    });

            vhViewList.ivTopNewsShare.setOnClickListener(v -> {

                // The menu anchors to the share icon; a new PopupMenu and listener are created on
                // each tap.
                PopupMenu popup = new PopupMenu(context,
                        vhViewList.ivTopNewsShare);

                popup.getMenuInflater().inflate(R.menu.top_news_menu,
                        popup.getMenu());
                popup.setOnMenuItemClickListener(item -> {

                    // Save copies the post's fields into a NewsSaved entity and tags it with the
                    // current "lang" preference, so each saved item records the language it was
                    // read in.
                    if (item.getItemId() == R.id.menu_save) {
                        Toast.makeText(context, "save clicked",
                                Toast.LENGTH_SHORT).show();

                        OfflineDatabase offlineDatabase = android.arch.persistence.room.Room.databaseBuilder(context, OfflineDatabase.class,
                                "news-database").build();

                        NewsSaved newsSaved = new NewsSaved(newsPost.getPid(),
                                newsPost.getTitle(),
                                newsPost.getContent(),
                                newsPost.getDate(),
                                newsPost.getPostUrl(),
                                newsPost.getS3AttachmentsUrl(),
                                newsPost.getS3VideoAttachmentUrl(),
                                newsPost.getCategories(),
                                newsPost.getTags(),
                                newsPost.getAuthor(),
                                newsPost.getSlug(),
                                PrefsHelper.getString2(context, "lang")
                        );

                        // A result of -1 means the post was already saved.
                        Long i = null;
                        try {
                            // The insert goes through DbTasks with the database from
                            // OfflineDatabase.getInstance; both checked exceptions are caught and
                            // logged, so the menu handler still returns normally.
                            i = DbTasks.insertSavedNews(OfflineDatabase.getInstance(context), newsSaved);

                        } catch (ExecutionException e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        } catch (InterruptedException e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }

                        // A failed or interrupted insert leaves i null: it is not reported as saved.
                        if (i == null) {
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        if (i == -1)
                        {
                            Toast.makeText(context, "Already Saved!", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Saved Successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Share sends one text/plain message: a header, the title, the image URL,
                    // fixed app download links, and the social and website links taken from the
                    // fields set during bind.
                    if(item.getItemId() == R.id.menu_share){
                        Toast.makeText(context, "Share clicked",
                                Toast.LENGTH_SHORT).show();

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);

                        String section1 = "News Post : \n";
                        String section2 = newsPost.getTitle() + "\n";
                        String section3 = newsPost.getS3AttachmentsUrl() + "\n";
                        String section4 = "\nDownload Applications :\niOS App Url : https://app.example/ios\nAndroid App Url : https://app.example/android\n";
                        String section5 = "Follow us on Twitter :"+urlTwitter+"\nLike us on FaceBook : "+urlFacebook;
                        shareIntent.putExtra(Intent.EXTRA_TEXT, section1 + section2 + section3 + section4 + section5 + "\nWeb site : "+urlWebsite);

                        shareIntent.setType("text/plain");
                        // createChooser makes the system show the app picker each time instead of
                        // going to a default share target.
                        context.startActivity(Intent.createChooser(shareIntent, "Share Post:"));
                    }
                    return false;
                });
                popup.show();

            });
        }
    }

    /**
     * Holder for the type-0 header layout; ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class, so each id must exist in single_top_news_image_row_view.
     */
    public class VHViewHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_top_news_img)
        ImageView ivTopNewsImg;

        @BindView(R.id.tv_image_post)
        TextView tvImagePost;

        @BindView(R.id.img_video_play)
        ImageView img_video_play;

        public VHViewHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the list layout; every bound id must exist in single_top_news_list_row_view,
     * which NewsAdapter also inflates for its rows.
     */
    public class VHViewList extends RecyclerView.ViewHolder {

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

        public VHViewList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens the details screen for a post with the same "top" and "news" extras as the header
     * click. On API 16 and above it passes custom enter and exit animations through
     * ActivityOptions.makeCustomAnimation, which older levels lack, so those start the activity
     * plainly.
     */
    @JavascriptInterface
    private void gotoWeb(NewsPost newsPost) {
        Intent intent = new Intent(context, DetailsNewsActivityNew.class);
        intent.putExtra("top","Y");

        Bundle bundle = new Bundle();
        bundle.putSerializable("news", newsPost);
        intent.putExtras(bundle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            android.app.ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim
                    .animation, R.anim.animation2);

            Bundle animationBundle =
                    options.toBundle();
            context.startActivity(intent, animationBundle);
        }else {
            context.startActivity(intent);
        }
    }
}
