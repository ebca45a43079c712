/*
 * Shows one news post as a pager page: image, title, content, relative date and a play icon when
 * the post has a video. The post arrives as JSON in newsJson and is parsed with Gson into a
 * PagedPost when the view is created. The JSON is saved in the instance state so a recreated
 * fragment can rebuild the same page. Tapping the page opens DetailsNewsActivity with the post
 * serialized back to JSON.
 */
package com.velroren.android.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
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
import com.velroren.android.activity.DetailsNewsActivity;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.CustomTextView;
import com.velroren.android.model.PagedPostsResponse.PagedPost;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CategoryNewsDetailPageFragment extends Fragment {

    View view;

    @BindView(R.id.iv_img_brief_news)
    ImageView ivImgBriefNews;
    @BindView(R.id.tv_brief_news_title)
    CustomTextView tvBriefNewsTitle;


    @BindView(R.id.tv_brief_news_date)
    CustomTextView tvBriefNewsDate;

     @BindView(R.id.tv_brief_news_content)
    CustomTextView tvBriefNewsContent;

    @BindView(R.id.linear_brief_news)
    RelativeLayout linearBriefNews;
    @BindView(R.id.img_video_play)
    ImageView img_video_play;

    /**
     * Must hold a PagedPost in JSON form before onCreateView runs; within this file it is only
     * filled in again from saved state.
     */
    String newsJson;
    PagedPost newsItem ;

    public CategoryNewsDetailPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.single_row_brief_news_view, container, false);
        ButterKnife.bind(this, view);

        // Recreated by the system, the fragment takes newsJson back from its saved state.
        if (newsJson == null && savedInstanceState != null) {
            newsJson = savedInstanceState.getString("newsJson");
        }
        // Every view below reads from this parsed object, so newsJson has to hold a PagedPost by
        // this point.
        newsItem = new Gson()
                .fromJson(newsJson, PagedPost.class);
        // A failed image load is printed and the rest of the page is still filled in.
        try {


            Picasso.with(getActivity().getApplicationContext())
                    .load(newsItem.getAttachmentsUrl())
                    .into(ivImgBriefNews);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        tvBriefNewsTitle.setText(AppConstants.formatText(newsItem.getTitle()));
        tvBriefNewsContent.setText(AppConstants.formatText(newsItem.getContent()));
        tvBriefNewsDate.setText("headlinedesk.example "+formatDate(newsItem.getDate()));

        // Any non-empty video URL shows the play icon; the URL must not be null, because length()
        // is called on it.
        if(newsItem.getVideoAttachmentUrl().length() > 0){
            img_video_play.setVisibility(View.VISIBLE);
        }else
            img_video_play.setVisibility(View.GONE);

        linearBriefNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DetailsNewsActivity.class);
                i.putExtra("top","Y");
                // The post is serialized again from the parsed object, so the detail screen gets
                // the same fields this page shows.
                i.putExtra("news",new Gson().toJson(newsItem));

                // ActivityOptions.makeCustomAnimation exists from API 16, so older devices start
                // the activity without the custom transition.
                if (Build.VERSION.SDK_INT >= 16) {

                    Bundle bundle = ActivityOptions.makeCustomAnimation(
                            getActivity(),
                            R.anim.animation,
                            R.anim.animation2
                    ).toBundle();
                    startActivity(i, bundle);
                } else {
                    startActivity(i);
                }
            }
        });


        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can read it back when the system recreates the fragment
        // without setting newsJson.
        outState.putString("newsJson", newsJson);
    }

    /**
     * Returns a relative age for a "yyyy-MM-dd HH:mm:ss" date parsed in the device's default time
     * zone. It returns an empty string for future dates and for text that fails to parse.
     */
    public String formatDate(String postDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date date = formatter.parse(postDate);

            Date currentDate = new Date();
            long diff = currentDate.getTime() - date.getTime();
            // Integer division truncates to whole minutes; for example, a difference of 119999 ms
            // gives 1, shown as "1 minute ago".
            long minutes = diff / 1000 / 60;

            // Worked values: 30 minutes gives "30 minutes ago", and 150 gives "about 2 hours ago"
            // because 150 / 60 is truncated before Math.round. 2000 gives "yesterday", 3000 gives
            // "2 days", and 10000 gives "about 6 days ago".
            if (date.before(currentDate)) {
                if (minutes == 0)
                    return "few seconds ago";
                else if (minutes == 1)
                    return "1 minute ago";
                else if (minutes >= 2 && minutes <= 44)
                    return minutes + " minutes ago";
                else if (minutes >= 45 && minutes <= 89)
                    return "about an hour ago";
                else if (minutes >= 90 && minutes < 180)
                    return "about " + Math.round(minutes / 60) + " hours ago";
                else if (minutes >= 1440 && minutes < 2880) //24 * 60
                    return "yesterday";
                else if (minutes >= 2880 && minutes < 8640) //24 * 60 * 2
                    return Math.round(minutes / 1440) + " days";
                else if (minutes >= 8640 && minutes < 43200) //24 * 60 * 30
                    return "about " + minutes / 1440 + " days ago";
                else if (((minutes % 7) == 0) && minutes / 7 < 4)
                    return minutes + " week ago";
                else if (minutes % 30 == 0 && minutes / 30 < 3)
                    return minutes + "month ago";
                else if (minutes % 365 == 0 && minutes / 365 < 3)
                    return minutes + "years ago";
                else return displayFormat.format(date.getTime());
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

}
