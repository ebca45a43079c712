/*
 * Holds one breaking-news row in a RecyclerView: create inflates the row layout and builds the
 * holder, and bind puts a news item's formatted title into a scrolling marquee. ButterKnife fills
 * the view fields in the constructor, so they are ready as soon as create returns.
 */
package com.velroren.android.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.model.BreakingNewsResponse;

public class VHBreakingNewsPost extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_breaking_news_view)
    TextView tvBreakingNewsView;
    @BindView(R.id.linear_breaking_marquee)
    LinearLayout linearBreakingMarquee;

    private final Context context;

    private BreakingNewsResponse.BreakingNewsItem post;


    public VHBreakingNewsPost(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

    }

    public static VHBreakingNewsPost create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_breaking_news_row_view, parent, false);
        return new VHBreakingNewsPost(context, view);
    }

    public static void bind(final VHBreakingNewsPost viewHolder, final BreakingNewsResponse.BreakingNewsItem post) {
        viewHolder.post = post;
        viewHolder.tvBreakingNewsView.setText(AppConstants.formatText(post.getTitle()));
        // A marquee scrolls only while its TextView is selected, so selecting it here together
        // with MARQUEE ellipsizing starts the title moving.
        viewHolder.tvBreakingNewsView.setSelected(true);
        viewHolder.tvBreakingNewsView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }


}
