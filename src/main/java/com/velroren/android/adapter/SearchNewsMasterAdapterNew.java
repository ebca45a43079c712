/*
 * Shows search results, a list of NewsPost entries, in a RecyclerView with two row kinds chosen by
 * position. getItemViewType makes every fourth row, starting at position 0, a large image header
 * and the rest compact list rows, and onCreateViewHolder and onBindViewHolder both switch on that
 * same type. Tapping a header image opens the detail screen; tapping a list row opens it through
 * gotoWeb, and its share icon opens a popup menu that saves the post to the local Room database or
 * shares a text summary. The social and website links used by sharing are read from preferences on
 * each list-row bind and kept in fields shared by all rows.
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
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.entity.NewsPost;
import com.velroren.android.room_api.entity.NewsSaved;
import com.velroren.android.room_api.tasks.DbTasks;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class SearchNewsMasterAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct for the holder casts in onBindViewHolder to hold.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_LIST = 1;
    private Context context;
    private List<NewsPost> newsList;
    /**
     * Set on each list-row bind and read only when a share is chosen, so a share uses the values
     * from the latest list-row bind.
     */
    String websiteUrl = "", facebookUrl = "", twitterUrl = "";
    Realm realm;

    public SearchNewsMasterAdapterNew(Context context, List<NewsPost> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    /**
     * Starts DetailsNewsActivityNew with the post as a Serializable "news" extra and "top" set to
     * "N"; on API 16 and later the custom enter and exit animations are passed as activity
     * options, older versions start it without them.
     */
    @JavascriptInterface
    private void gotoWeb(NewsPost news) {
        Intent i = new Intent(context, DetailsNewsActivityNew.class);
        i.putExtra("top", "N");
        Bundle bundle = new Bundle();
        bundle.putSerializable("news", news);
        i.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2);
            context.startActivity(i, options.toBundle());
        } else {

            context.startActivity(i);
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The post is fetched once and captured as final, so the click and menu handlers below act
        // on the post bound at this position.
        final NewsPost news = newsList.get(position);
        // The cast below holds because onCreateViewHolder built this holder from the same
        // getItemViewType value for this position.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            final VHViewHeader vhViewHeader = (VHViewHeader) holder;

            String imageUrl = news.getS3AttachmentsUrl();
            if (!imageUrl.equals("") && !imageUrl.equals(null) && !imageUrl.isEmpty()) {
                Picasso.with(context).load(news.getS3AttachmentsUrl()).placeholder(R.drawable.placeholder).into(vhViewHeader.ivTopNewsImg);
            } else {
                // Cancelling any pending load and clearing the drawable keeps a recycled header
                // from showing the previous post's image.
                Picasso.with(context).cancelRequest(vhViewHeader.ivTopNewsImg);
                vhViewHeader.ivTopNewsImg.setImageDrawable(null);
            }
            vhViewHeader.tvImagePost.setText(AppConstants.formatText(news.getTitle()));
            // A video URL of length 0 hides the play icon; any other length shows it, and both
            // cases are set because holders are reused.
            if (news.getS3VideoAttachmentUrl().length() > 0) {
                vhViewHeader.img_video_play.setVisibility(View.VISIBLE);
            } else {
                vhViewHeader.img_video_play.setVisibility(View.GONE);
            }

            // Opens the detail screen with the same extras as gotoWeb, but without the custom
            // animation options.
            vhViewHeader.ivTopNewsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(context, DetailsNewsActivityNew.class);
                    i.putExtra("top", "N");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", news);
                    i.putExtras(bundle);
                    context.startActivity(i);
                }
            });
        } else {
            final VHViewList vhViewList = (VHViewList) holder;

            vhViewList.tvTopNewsTitle.setText(AppConstants.formatText(news.getTitle()));
            String imageUrl = news.getS3AttachmentsUrl();
            if (!imageUrl.equals("") && !imageUrl.equals(null) && !imageUrl.isEmpty()) {
                // resize(0, 100) scales the thumbnail to 100 pixels high, and the 0 width lets
                // Picasso keep the image's aspect ratio.
                Picasso.with(context).load(news.getS3AttachmentsUrl()).placeholder(R.drawable.placeholder).resize(0, 100).into(vhViewList.ivTopNews);
            } else {
                Picasso.with(context).cancelRequest(vhViewList.ivTopNews);
                vhViewList.ivTopNews.setImageDrawable(null);
            }
            if (news.getS3VideoAttachmentUrl().length() > 0) {
                vhViewList.img_video_play.setVisibility(View.VISIBLE);
            } else {
                vhViewList.img_video_play.setVisibility(View.GONE);
            }
            realm = Realm.getDefaultInstance();
            // The three links are read again on every list-row bind and stored in the shared
            // fields that the share text uses.
            facebookUrl = PrefsHelper.getString2(context, "URL_FACEBOOK");
            websiteUrl = PrefsHelper.getString2(context, "URL_WEBSITE");
            twitterUrl = PrefsHelper.getString2(context, "URL_TWITTER");


            vhViewList.linearTopNews.setOnClickListener(view -> {

                gotoWeb(news);
            });
            // Each tap builds a new popup anchored at the share icon, filled from top_news_menu;
            // its listener handles the save and share ids.
            vhViewList.ivTopNewsShare.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(context, vhViewList.ivTopNewsShare);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.top_news_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(menuItem -> {
                    //handle save click
                    if (menuItem.getItemId() == R.id.menu_save) {
                        Toast.makeText(context, "save clicked", Toast.LENGTH_SHORT).show();

                        OfflineDatabase appDatabase = Room.databaseBuilder(context, OfflineDatabase.class, "news-database").build();
                        // The saved copy takes its fields from the post, plus the "lang"
                        // preference at the time of saving.
                        NewsSaved newsModel = new NewsSaved(news.getPid(), news.getTitle(), news.getContent(), news.getDate(), news.getPostUrl(), news.getS3AttachmentsUrl(), news.getS3VideoAttachmentUrl(), news.getCategories(), news.getTags(), news.getAuthor(), news.getSlug(), PrefsHelper.getString2(context, "lang"));
                        Long rowId = null;
                        try {
                            // The insert goes through the database from
                            // OfflineDatabase.getInstance; either checked exception is printed and
                            // leaves rowId null.
                            rowId = DbTasks.insertSavedNews(OfflineDatabase.getInstance(context), newsModel);
                        } catch (ExecutionException e1) {
                            e1.printStackTrace();
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }

                        // A failed or interrupted insert leaves rowId null: it is not reported as saved.
                        if (rowId == null) {
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // A row id of -1 is reported as an already saved post; any other id counts
                        // as a new save.
                        if (rowId == -1) {
                            Toast.makeText(context, "Already Saved!", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Saved Successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // A separate if rather than else: for the save id this test is false, so only
                    // one branch acts on each click.
                    if (menuItem.getItemId() == R.id.menu_share) {
                        Toast.makeText(context, "Share clicked", Toast.LENGTH_SHORT).show();
                        //creating the intent
                        Intent intent = new Intent();

                        //setting the action to send data
                        intent.setAction(Intent.ACTION_SEND);

                        //building the text to share
                        String shareText = "News Post : \n"
                                + news.getTitle()
                                + "\n" + news.getS3AttachmentsUrl() + "\n\nDownload Applications :"
                                + "\niOS App Url : https://app.example/ios" + "\nAndroid App Url : https://app.example/android\n";

                        // The links come from the fields last set in onBindViewHolder, not from
                        // this row's bind.
                        shareText = shareText + "Follow us on Twitter :" + twitterUrl + "\nLike us on FaceBook : " + facebookUrl;
                        shareText = shareText + "\nWeb site : " + websiteUrl;


                        //adding the data in intent
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.setType("text/plain");

                        // createChooser lets the user pick the app that receives the plain-text
                        // share.
                        context.startActivity(Intent.createChooser(intent, "Share Post:"));
                    }


                    // Returning false leaves the click marked as not consumed by this listener,
                    // for the save and share items alike.
                    return false;
                });
                //showing popup menu
                popup.show();
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 4, 8 and so on give a remainder of 0 and become headers; so a list of five
        // posts shows a header, three list rows, then a header.
        return (position % 4 == 0) ? VIEW_TYPE_HEADER : VIEW_TYPE_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the bind and click code uses the context
        // passed to the constructor.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View v1 = inflater.inflate(R.layout.single_top_news_image_row_view, parent, false);
                viewHolder = new VHViewHeader(v1);
                break;
            case VIEW_TYPE_LIST:
                View v2 = inflater.inflate(R.layout.single_top_news_list_row_view, parent, false);
                viewHolder = new VHViewList(v2);
                break;
            // The default branch builds a list row, so any type other than the two constants still
            // gets a usable holder.
            default:
                View v = inflater.inflate(R.layout.single_top_news_list_row_view, parent, false);
                viewHolder = new VHViewList(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Holds the large image, caption and play icon of a header row, filled by ButterKnife.bind
     * before onBindViewHolder reads them.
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
     * Holds the thumbnail, title, share icon, clickable layout and play icon of a list row, filled
     * by ButterKnife.bind in the constructor.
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
}
