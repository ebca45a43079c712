/*
 * Shows one news post as a brief card, with its image, title, content, a relative date and a play
 * icon when the post has a video. Tapping the card opens the full post in DetailsNewsActivityNew.
 * newInstance stores the post both in a field and in the arguments bundle, and onCreateView reads
 * it from the bundle when the field is empty. getTimeAgo turns the post's date string into the
 * relative text shown on the card.
 */
package com.velroren.android.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.activity.DetailsNewsActivityNew;
import com.velroren.android.extra.CustomTextView;
import com.velroren.android.room_api.entity.NewsPost;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CategoryNewsDetailPageFragmentNew extends Fragment {
    @BindView(R.id.iv_img_brief_news)
    ImageView ivImgBriefNews;

    @BindView(R.id.tv_brief_news_title)
    CustomTextView tvBriefNewsTitle;

    @BindView(R.id.tv_brief_news_content)
    CustomTextView tvBriefNewsContent;

    @BindView(R.id.tv_brief_news_date)
    CustomTextView tvBriefNewsDate;

    @BindView(R.id.linear_brief_news)
    RelativeLayout linearBriefNews;

    @BindView(R.id.img_video_play)
    ImageView img_video_play;
    /**
     * Root of the inflated card layout, kept after onCreateView returns.
     */
    View rootView;
    /**
     * Post shown by this card; after recreation it stays null until onCreateView reads it back
     * from the "news" argument.
     */
    private NewsPost newsItem;

    /**
     * The post is kept in this field and in the arguments bundle, so newsItem is set again from
     * the bundle when the system recreates the fragment, not only
     * when the fragment comes from this factory.
     */
    public static Fragment newInstance(NewsPost newsData) {

        CategoryNewsDetailPageFragmentNew detailsPageFragment = new CategoryNewsDetailPageFragmentNew();

        detailsPageFragment.newsItem = newsData;
        Bundle args = new Bundle();
        args.putSerializable("news", newsData);
        detailsPageFragment.setArguments(args);

        return detailsPageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.single_row_brief_news_view, container, false);

        // Binding must happen before any of the @BindView fields are read below.
        ButterKnife.bind(this, rootView);
        if (newsItem == null) {
            newsItem = (NewsPost) getArguments().getSerializable("news");
        }
        // Picasso loads the image asynchronously into the view; an exception thrown while starting
        // the load is logged, and the text fields below are still filled.
        try {
            Picasso.with(getActivity().getApplicationContext())
                    .load(newsItem.getS3AttachmentsUrl())
                    .into(ivImgBriefNews);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        tvBriefNewsTitle.setText(com.velroren.android.extra.AppConstants.formatText(newsItem.getTitle()));
        tvBriefNewsContent.setText(com.velroren.android.extra.AppConstants.formatText(newsItem.getContent()));
        // The date line is a fixed label followed by the relative time; a date that can't be
        // parsed, or one that is not in the past, gives an empty time part.
        tvBriefNewsDate.setText("dailyreport.example " + getTimeAgo(newsItem.getDate()));

        // The play icon shows only for a non-empty video URL; GONE rather than INVISIBLE frees the
        // icon's space in the layout.
        if (newsItem.getS3VideoAttachmentUrl().length() > 0) {
            img_video_play.setVisibility(View.VISIBLE);
        } else {
            img_video_play.setVisibility(View.GONE);
        }

        // Tapping the card opens the full post, passing this post under the "news" extra along
        // with "top" set to "Y".
        linearBriefNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent detailsIntent = new Intent(getActivity(), DetailsNewsActivityNew.class);

                Bundle bundle = new Bundle();
                detailsIntent.putExtra("top", "Y");
                bundle.putSerializable("news", newsItem);
                detailsIntent.putExtras(bundle);


                // ActivityOptions.makeCustomAnimation and startActivity with an options bundle
                // exist only from API 16, so older devices start the activity without the custom
                // enter and exit animations.
                if (android.os.Build.VERSION.SDK_INT >= 16) {

                    ActivityOptions options = ActivityOptions.makeCustomAnimation(getActivity(),
                            R.anim.animation, R.anim.animation2);

                    Bundle optionsBundle = options.toBundle();
                    startActivity(detailsIntent, optionsBundle);

                } else {

                    startActivity(detailsIntent);
                }

            }
        });
        return rootView;
    }

    /**
     * Parses postDate as yyyy-MM-dd HH:mm:ss in the device time zone and compares it with now in
     * whole minutes. A parse failure, or a date not before now, returns the empty string. Example:
     * a post 130 minutes old falls in the 90 to 179 band, and 130 / 60 = 2, which gives "about 2
     * hours ago".
     */
    public String getTimeAgo(String postDate) {
        String diff = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date date = simpleDateFormat.parse(postDate);
            Date currentDate = new Date();

            long diffMillis = currentDate.getTime() - date.getTime();

            // Integer division truncates, so an age of 119 seconds counts as 1 minute.
            long minutes = diffMillis / 1000 / 60;

            //If date has already past
            if (date.before(currentDate)) {

                if (minutes == 0) {
                    diff = "few seconds ago";
                } else if (minutes == 1) {
                    diff = "1 minute ago";
                } else if (minutes >= 2 && minutes <= 44) {
                    diff = minutes + " minutes ago";
                } else if (minutes >= 45 && minutes <= 89) {
                    diff = "about an hour ago";
                } else if (minutes >= 90 && minutes < 180) {
                    // hours is already truncated by long division, so Math.round leaves it
                    // unchanged; ages of 90 to 179 minutes give 1 or 2.
                    long hours = minutes / 60;
                    diff = "about " + Math.round(hours) + " hours ago";
                } else if (minutes >= 1440 && minutes < 2880) {
                    diff = "yesterday";
                } else if (minutes >= 2880 && minutes < 8640) {
                    // Example: 4000 minutes / 1440 = 2, which gives "2 days".
                    long days = minutes / 1440;
                    diff = Math.round(days) + " days";
                } else if (minutes >= 8640 && minutes < 43200) {
                    // Covers 6 to 29 days; 10000 minutes / 1440 = 6 gives "about 6 days ago".
                    diff = "about " + minutes / 1440 + " days ago";
                } else if (minutes % 7 == 0 && minutes / 7 < 4) {
                    diff = minutes + " week ago";
                } else if (minutes % 30 == 0 && minutes / 30 < 3) {
                    diff = minutes + "month ago";
                } else if (minutes % 365 == 0 && minutes / 365 < 3) {
                    diff = minutes + "years ago";
                } else {
                    // Any remaining age is shown as the absolute posting date in dd-MMM-yyyy form.
                    diff = displayFormat.format(date.getTime());
                }

            }


        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return diff;
    }
}
