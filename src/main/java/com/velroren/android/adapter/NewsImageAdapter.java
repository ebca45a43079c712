/*
 * Shows a list of Realm Config records as image rows in a RecyclerView. onCreateViewHolder
 * inflates the same row layout for every view type, and onBindViewHolder casts each holder to
 * VHImageNews and fills it through bindNews from the record at that position. A record's label is
 * used as the image URL, its value as the caption, and a non-empty description shows the play
 * icon. The row count is the current size of the RealmResults passed to the constructor.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.config.Config;
import com.velroren.android.extra.AppConstants;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

public class NewsImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private RealmResults<Config> news;

    public NewsImageAdapter(Context context, RealmResults<Config> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * viewType is ignored, so every row uses one layout; it is inflated with parent for layout
     * params but not attached, because RecyclerView adds the view itself.
     */
    public VHImageNews createImageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_top_news_image_row_view, parent, false);
        return new VHImageNews(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNews((VHImageNews) holder, position);
    }

    /**
     * Every branch below sets state a recycled holder may still carry from an earlier position: an
     * empty label cancels any pending Picasso load into that ImageView and clears its drawable, so
     * the previous row's image does not remain.
     */
    public void bindNews(final VHImageNews holder, final int position) {

        String imageUrl = news.get(position).getLabel();
        if (!imageUrl.equals("") && !imageUrl.equals(null) && !imageUrl.isEmpty()) {
            Picasso.with(context).load(news.get(position).getLabel()).placeholder(R.drawable.placeholder).into(holder.ivTopNewsImg);
        } else {
            Picasso.with(context).cancelRequest(holder.ivTopNewsImg);
            holder.ivTopNewsImg.setImageDrawable(null);
        }
        holder.tvImagePost.setText(AppConstants.formatText(news.get(position).getValue()));
        // A description of length 0 hides the icon with GONE, which also removes its space from
        // the row; both cases are set because the holder may be reused.
        if (news.get(position).getDescription().length()>0){
            holder.imgVideoPlay.setVisibility(View.VISIBLE);
        }else{
            holder.imgVideoPlay.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public class VHImageNews extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_top_news_img)
        ImageView ivTopNewsImg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.rel_top_news_img)
        RelativeLayout relTopNewsImg;
        @BindView(R.id.tv_image_post)
        TextView tvImagePost;


        /**
         * ButterKnife.bind fills the four annotated fields from itemView before bindNews reads any
         * of them.
         */
        public VHImageNews(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
