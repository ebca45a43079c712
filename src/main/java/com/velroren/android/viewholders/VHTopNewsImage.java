/*
 * Shows one top-news post as an image card with a title and an optional video badge; tapping the
 * image opens DetailsNewsActivity with the post. The constructor wires the click listener once,
 * while bind stores the post, loads the image and sets the badge. The listener therefore always
 * sends whichever post was bound last.
 */
package com.velroren.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.activity.DetailsNewsActivity;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.model.PagedPostsResponse.PagedPost;
import com.google.gson.Gson;

public class VHTopNewsImage extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_top_news_img)
    ImageView ivTopNewsImg;
    @BindView(R.id.tv_image_post)
    TextView tvImagePost;
    @BindView(R.id.img_video_play)
    ImageView img_video_play;

    /**
     * Written by bind and serialized with Gson when the image is tapped; it is null until the
     * first bind.
     */
    private PagedPost post;

    final Context context;

    public VHTopNewsImage(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        // Only the image is clickable here, not the whole row, and the activity opens without the
        // custom transition the other post rows use.
        ivTopNewsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, DetailsNewsActivity.class);
                // Uses the same extras as the top-news list row: "top" is Y and the post JSON goes
                // under "news".
                i.putExtra("top", "Y");
                i.putExtra("news", new Gson().toJson(post));
                context.startActivity(i);
            }
        });
    }

    public static VHTopNewsImage create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_top_news_image_row_view, parent, false);
        return new VHTopNewsImage(context, view);
    }

    public static void bind(final VHTopNewsImage viewHolder, final PagedPost post) {
        viewHolder.post = post;
        String image = post.getAttachmentsUrl();
        // The image loads only for a non-empty URL; otherwise the image view is cleared.
        if (image != null && !(image.equals("")) &&!(image.isEmpty()) ){
            com.squareup.picasso.Picasso.with(viewHolder.context).load(post.getAttachmentsUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(viewHolder.ivTopNewsImg);
        } else {
            // Cancelling keeps an earlier Picasso load for a different post from appearing in the
            // cleared, recycled view.
            com.squareup.picasso.Picasso.with(viewHolder.context).cancelRequest(viewHolder.ivTopNewsImg);
            viewHolder.ivTopNewsImg.setImageDrawable(null);
        }

        // The title passes through AppConstants.formatText, as in the other post rows.
        viewHolder.tvImagePost.setText(AppConstants.formatText(post.getTitle()));
        // getVideoAttachmentUrl must not be null. Both branches set visibility so a recycled row never keeps
        // the previous post's badge.
        if (viewHolder.post.getVideoAttachmentUrl().length() > 0) {
            viewHolder.img_video_play.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_video_play.setVisibility(View.GONE);
        }
    }


}
