/*
 * Shows NewsPost items as video rows in a RecyclerView, each with a thumbnail, a title and a play
 * icon shown when the post has a video URL. Every position reports view type 3, so
 * onCreateViewHolder always inflates the video row layout and onBindViewHolder always takes its
 * single branch. Tapping a row opens DetailsNewsActivityNew with the post serialized in a Bundle
 * and "top" set to "Y". On Jelly Bean and later the screen opens with a custom transition.
 */
package com.velroren.android.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.activity.DetailsNewsActivityNew;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.CustomTextView;
import com.velroren.android.room_api.entity.NewsPost;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoNewsMasterAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NewsPost> newsList;
    private Context context;

    public VideoNewsMasterAdapterNew(Context context, List<NewsPost> newsList) {
        this.context = context;
        this.newsList = newsList;
    }
    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsPost newsPost = newsList.get(position);
        // This is always 3 here, so the cast below always holds.
        int viewType = getItemViewType(position);

        if (viewType == 3) {
            VHViewVideo vhViewVideo = (VHViewVideo) holder;
            vhViewVideo.tvVideTitle.setText(AppConstants.formatText(newsPost.getTitle()));
            String imageUrl = newsPost.getS3AttachmentsUrl();
            // A null or empty thumbnail URL clears the view. The null test comes first, so equals
            // is never called on a null URL.
            if (imageUrl != null && !imageUrl.equals("")
                    && !imageUrl.equals(null)
                    && !imageUrl.isEmpty()) {
                Picasso.with(context)
                        .load(newsPost.getS3AttachmentsUrl())
                        .placeholder(R.drawable.placeholder)
                        .into(vhViewVideo.ivVideoThumb);
            } else {
                // Cancelling stops a pending load for an earlier post from filling this recycled
                // view.
                Picasso.with(context).cancelRequest(vhViewVideo.ivVideoThumb);
                vhViewVideo.ivVideoThumb.setImageDrawable(null);
            }
            // Visibility is set in both cases because holders are reused.
            if (newsPost.getS3VideoAttachmentUrl().length()>0){
                vhViewVideo.img_video_play.setVisibility(View.VISIBLE);
            }else {
                vhViewVideo.img_video_play.setVisibility(View.GONE);
            }
            // The listener captures this row's post and is replaced on each bind.
            vhViewVideo.linearVideoPost.setOnClickListener(view -> {
                Log.e("VIDEO", "onClick: "+newsPost.getContent() );
                Intent intent = new Intent(context, DetailsNewsActivityNew.class);

                intent.putExtra("top","Y");
                Bundle bundle = new Bundle();
                bundle.putSerializable("news", newsPost);
                intent.putExtras(bundle);


                // ActivityOptions.makeCustomAnimation needs API 16 (Jelly Bean), hence the version
                // check; older devices get the default transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    Bundle animationBundle = ActivityOptions.makeCustomAnimation(
                            context,
                            R.anim.animation, R.anim.animation2).toBundle();

                    context.startActivity(intent, animationBundle);
                } else {
                    context.startActivity(intent);
                }

            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type for every row. Adding another needs a matching case in
        // onCreateViewHolder and a branch in onBindViewHolder, since binding skips any other type.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The case and the default inflate the same layout, so any type yields a video holder.
        switch (viewType) {
            case 3:
                View v1 = inflater.inflate(R.layout.single_video_row_view, parent, false);
                holder = new VHViewVideo(v1);
                break;

            default:
                View v3 = inflater.inflate(R.layout.single_video_row_view, parent, false);
                holder = new VHViewVideo(v3);
                break;
        }
        return holder;
    }


    /**
     * ButterKnife fills the fields at construction through the generated binding, and a missing id
     * throws there.
     */
    public class VHViewVideo extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;

        @BindView(R.id.tv_vide_title)
        CustomTextView tvVideTitle;

        @BindView(R.id.linear_video_post)
        LinearLayout linearVideoPost;
        @BindView(R.id.img_video_play)
        ImageView img_video_play;


        public VHViewVideo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
