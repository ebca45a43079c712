/*
 * Shows Config records as news rows in the shared list-row layout. Each bind takes the record's
 * value as the title, its label as the image URL, and a non-empty description as the signal to
 * show the play icon. onCreateViewHolder and onBindViewHolder delegate to createNewsHolder and
 * bindNews, so every row uses VHNews.
 */
package com.velroren.android.adapter;

import android.content.Context;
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
import com.velroren.android.config.Config;
import com.velroren.android.extra.CustomTextView;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

public class NewsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * RealmResults is a live query result, so its size and contents follow the database; it must
     * be read on the thread of the Realm it came from.
     */
    private RealmResults<Config> news;

    public NewsAdapter(Context context, RealmResults<Config> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    public NewsAdapter.VHNews createNewsHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_top_news_list_row_view, parent, false);
        return new NewsAdapter.VHNews(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindNews((NewsAdapter.VHNews) holder, position);
    }

    public class VHNews extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_top_news)
        ImageView ivTopNews;

        @BindView(R.id.tv_top_news_title)
        CustomTextView tvTopNewsTitle;

        @BindView(R.id.iv_top_news_share)
        ImageView ivTopNewsShare;

        @BindView(R.id.linear_top_news)
        LinearLayout linearTopNews;

        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;

        public VHNews(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindNews(NewsAdapter.VHNews holder, int position) {

        // Logs each bound row's value at error level on every bind.
        Log.e("NewsAdapter", "onBindViewHolder: "+news.get(position).getValue());

        holder.tvTopNewsTitle.setText(news.get(position).getValue());

        String postImage = news.get(position).getLabel();

        // A non-empty label loads scaled to 100 pixels high with the width kept in proportion; an
        // empty one cancels any pending load and clears the image, so a recycled row does not keep
        // an old picture. The label and the description must not be null, since methods are called
        // on them.
        if (!postImage.equals("") && !postImage.equals(null) && !postImage.isEmpty()) {
            Picasso.with(context).load(news.get(position).getLabel()).placeholder(R.drawable.placeholder).resize(0, 100).into(holder.ivTopNews);
        } else {
            Picasso.with(context).cancelRequest(holder.ivTopNews);
            holder.ivTopNews.setImageDrawable(null);
        }

        if (news.get(position).getDescription().length() > 0) {
            holder.imgVideoPlay.setVisibility(View.VISIBLE);
        } else {
            holder.imgVideoPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsHolder(parent, viewType);
    }
}
