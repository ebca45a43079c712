/*
 * Shows a list of NewsPost items in a RecyclerView with two row styles: positions 0, 4, 8 and so
 * on use a large image header card, and the rest use a compact row with a thumbnail, a title and a
 * menu. Both styles load images with Picasso and show a play icon when the post has a video URL.
 * Tapping either style opens DetailsNewsActivityNew with the post serialized in a Bundle and the
 * extra "top" set to "Y"; compact rows also get a custom transition. The compact row's menu either
 * saves the post as a NewsSaved entry or shares a text summary through the system chooser.
 */
package com.velroren.android.adapter;

import android.app.ActivityOptions;
import android.arch.persistence.room.Room;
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

public class TopNewsMasterAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NewsPost> newsList;
    private Context context;
    Realm realm;
    /**
     * These links go into the share text. They are re-read from preferences each time a compact
     * row is bound, so a share uses the values read at the latest bind.
     */
    String websiteUrl = "";
    String facebookUrl = "";
    String twitterUrl = "";

    public TopNewsMasterAdapterNew(Context context, List<NewsPost> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @JavascriptInterface
    private void gotoWeb(NewsPost newsPost) {
        Intent intent = new Intent(context,
                DetailsNewsActivityNew.class);
        intent.putExtra("top","Y");
        Bundle bundle = new Bundle();
        bundle.putSerializable("news", newsPost);
        intent.putExtras(bundle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            Bundle animationBundle = ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.animation, R.anim.animation2).toBundle();

            context.startActivity(intent, animationBundle);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsPost newsPost = newsList.get(position);
        // The position alone decides the style, and it matches the holder class created for that
        // position in onCreateViewHolder, so the casts below hold.
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            VHViewHeader vhViewHeader = (VHViewHeader) holder;
            String imageUrl = newsPost.getS3AttachmentsUrl();
            // A non-empty URL loads the full-size image with a placeholder shown while it arrives;
            // an empty one clears the view.
            if (!imageUrl.equals("")
                    && !imageUrl.equals(null)
                    && !imageUrl.isEmpty()) {

                Picasso.with(context)
                        .load(newsPost.getS3AttachmentsUrl())
                        .placeholder(R.drawable.placeholder)
                        .into(vhViewHeader.ivTopNewsImg);


            } else {
                // Cancelling first keeps a slower load started for a previous post from landing in
                // this recycled view.
                Picasso.with(context).cancelRequest(vhViewHeader.ivTopNewsImg);
                vhViewHeader.ivTopNewsImg.setImageDrawable(null);
            }

            vhViewHeader.tvImagePost.setText(AppConstants.formatText(newsPost.getTitle()));
            // Any non-empty video URL shows the play overlay. Visibility is set both ways because
            // holders are reused.
            if (newsPost.getS3VideoAttachmentUrl().length()>0){
                vhViewHeader.img_video_play.setVisibility(View.VISIBLE);
            }else {
                vhViewHeader.img_video_play.setVisibility(View.GONE);
            }
            // Header taps open the details screen without the custom animation that compact rows
            // use.
            vhViewHeader.ivTopNewsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            DetailsNewsActivityNew.class);

                    intent.putExtra("top","Y");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", newsPost);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            VHViewList vhViewList = (VHViewList) holder;

            vhViewList.tvTopNewsTitle.setText(AppConstants.formatText(newsPost.getTitle()));
            String imageUrl = newsPost.getS3AttachmentsUrl();
            if (!imageUrl.equals("")
                    && !imageUrl.equals(null)
                    && !imageUrl.isEmpty()) {

                // resize(0, 100) targets a height of 100 pixels, and the width of 0 lets Picasso
                // keep the aspect ratio.
                Picasso.with(context)
                        .load(newsPost.getS3AttachmentsUrl())
                        .placeholder(R.drawable.placeholder)
                        .resize(0, 100)
                        .into(vhViewList.ivTopNews);

            } else {
                Picasso.with(context).cancelRequest(vhViewList.ivTopNews);
                vhViewList.ivTopNews.setImageDrawable(null);
            }

            if (newsPost.getS3VideoAttachmentUrl().length()>0){
                vhViewList.img_video_play.setVisibility(View.VISIBLE);
            }else {
                vhViewList.img_video_play.setVisibility(View.GONE);
            }
            realm = Realm.getDefaultInstance();
            // These lookups run on every compact bind, so the share text below uses the current
            // preference values.
            facebookUrl = PrefsHelper.getString2(context, "URL_FACEBOOK");
            websiteUrl = PrefsHelper.getString2(context, "URL_WEBSITE");
            twitterUrl = PrefsHelper.getString2(context, "URL_TWITTER");
            // Row taps go through gotoWeb, which adds the transition animation.
            vhViewList.linearTopNews.setOnClickListener(view -> gotoWeb(newsPost));
            vhViewList.ivTopNewsShare.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(context, vhViewList.ivTopNewsShare);
                popup.getMenuInflater().inflate(R.menu.top_news_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(item -> {

                    if (item.getItemId() == R.id.menu_save) {
                        Toast.makeText(context, "save clicked", Toast.LENGTH_SHORT).show();

                        OfflineDatabase database = Room.databaseBuilder(context, OfflineDatabase.class, "news-database").build();

                        // The saved copy carries every post field plus the current app language,
                        // which the bookmark list later compares against to decide whether to show
                        // the entry.
                        NewsSaved newsSaved = new NewsSaved(
                                newsPost.getPid(),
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
                                PrefsHelper.getString2(context, "lang"));

                        Long id = null;
                        try {
                            // The returned id decides the toast below: -1 is treated as an
                            // existing entry and any other value as a newly saved one.
                            id = DbTasks.insertSavedNews(OfflineDatabase.getInstance(context), newsSaved);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // A failed or interrupted insert leaves id null: it is not reported as saved.
                        if (id == null) {
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                            // Returning false leaves the menu click unconsumed, as at the end of
                            // this listener.
                            return false;
                        }

                        if (id == -1) {
                            Toast.makeText(context, "Already Saved!", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Saved Successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (item.getItemId() == R.id.menu_share) {
                        Toast.makeText(context, "Share clicked", Toast.LENGTH_SHORT).show();

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The share text holds the title, the image URL and the app download
                        // links, then the social links; the website link is appended when the
                        // extra is set.
                        String message = "News Post : \n" + newsPost.getTitle() +
                                "\n" +
                                newsPost.getS3AttachmentsUrl() +
                                "\n\nDownload Applications :\n" +
                                "iOS App Url : " + "https://links.example/ios-app\n" +
                                "Android App Url : " + "https://links.example/android-app\n";
                        message += "Follow us on Twitter :" + twitterUrl + "\n";
                        message += "Like us on FaceBook : " + facebookUrl;
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message+"\nWeb site : "+websiteUrl);

                        sendIntent.setType("text/plain");
                        // The chooser lets the user pick the target app each time, under the title
                        // "Share Post:".
                        context.startActivity(Intent.createChooser(sendIntent,"Share Post:"));
                    }
                    return false;
                });
                popup.show();
            });
        }
    }

    // Every fourth row is shown as a large header card
    @Override
    public int getItemViewType(int position) {
        int viewType;

        // For example, position 0 gives 0 (header), positions 1 to 3 give 1 (compact) and position
        // 4 gives a header again.
        if (position % 4 == 0) {
            viewType = 0;
        } else viewType = 1;

        return viewType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 gets the header layout; type 1 and any other value get the compact list layout.
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.single_top_news_image_row_view, parent, false);
                holder = new VHViewHeader(v1);
                break;
            case 1:
                View v2 = inflater.inflate(R.layout.single_top_news_list_row_view, parent, false);
                holder = new VHViewList(v2);
                break;
            default:
                View v3 = inflater.inflate(R.layout.single_top_news_list_row_view, parent, false);
                holder = new VHViewList(v3);
                break;
        }
        return holder;
    }

    /**
     * Header row holder. ButterKnife fills the annotated fields through the generated binding when
     * bind runs in the constructor.
     */
    public class VHViewHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_top_news_img)
        ImageView ivTopNewsImg;

        @BindView(R.id.tv_image_post)
        TextView tvImagePost;
        @BindView(R.id.img_video_play)
        ImageView img_video_play;

        public VHViewHeader(View v1) {
            super(v1);
            ButterKnife.bind(this, v1);
        }
    }

    /**
     * Compact row holder. Its fields are filled by ButterKnife at construction, and every
     * annotated id must exist in the list layout or binding throws.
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
        public VHViewList(View v2) {
            super(v2);
            ButterKnife.bind(this, v2);
        }
    }

}
