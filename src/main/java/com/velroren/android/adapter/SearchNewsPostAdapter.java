/*
 * Shows FeedPost search results as rows with a thumbnail, a title and a details line, all built by
 * createPostHolder from one row layout. bindPost strips HTML from the title and description, loads
 * the image with Picasso at 100 by 100 pixels and makes the row open DetailsNewsActivity. The post
 * is handed to that screen as a JSON string in the "news" extra, so the receiving side must read
 * it back with the FeedPost shape.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.activity.DetailsNewsActivity;
import com.velroren.android.extra.CustomTextView;
import com.velroren.android.model.FeedPost;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchNewsPostAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<FeedPost> posts;

    public SearchNewsPostAdapter(Context context, ArrayList<FeedPost> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public SearchPostVH createPostHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_top_news_view_row, parent, false);
        return new SearchPostVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPost((SearchPostVH) holder, position);
    }

    public void bindPost(final SearchPostVH holder, final int position) {
        FeedPost post = posts.get(position);
        Log.e("adapter", "onBindViewHolder: " + post.getTitle());
        // Html.fromHtml turns markup and entities into styled text; String.valueOf drops the
        // styling and trim removes the surrounding whitespace, so "<p> Title </p>" shows as
        // "Title".
        holder.tvTopNewsTitle.setText(String.valueOf(Html.fromHtml(post.getTitle())).trim());

        holder.tvTopNewsDetails.setText(String.valueOf(Html.fromHtml(post.getDescription())).trim());

        // Picasso's into drops any earlier pending load into this ImageView, so a recycled row
        // does not receive the previous post's image later.
        Picasso.with(context).load(post.getImageUrl()).resize(100, 100).into(holder.ivTopNews);

        // The listener reads posts.get(position) at tap time with the position captured at bind,
        // so it serializes whatever post is at that index when tapped.
        holder.linearTopNews.setOnClickListener((view) -> {


            Intent i = new Intent(context, DetailsNewsActivity.class);
            i.putExtra("news",new Gson().toJson(posts.get(position)));
            context.startActivity(i);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPostHolder(parent, viewType);
    }

    /**
     * Holds the row's four views, filled by ButterKnife.bind in the constructor before bindPost
     * reads them.
     */
    public class SearchPostVH extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_top_news)
        ImageView ivTopNews;
        @BindView(R.id.tv_top_news_title)
        CustomTextView tvTopNewsTitle;
        @BindView(R.id.tv_top_news_details)
        CustomTextView tvTopNewsDetails;
        @BindView(R.id.linear_top_news)
        LinearLayout linearTopNews;

        public SearchPostVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
