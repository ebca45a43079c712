/*
 * Shows a post tag's title as one RecyclerView row: create inflates the tag row layout, the
 * constructor binds the title view with ButterKnife, and bind records the tag and sets its text.
 */
package com.velroren.android.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;
import com.velroren.android.model.PagedPostsResponse.PagedPost;

public class VHTag extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_tag_title)
    CustomTextView tvTagTitle;
    private final Context context;
    private PagedPost.PagedPostTag tag;


    public VHTag(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public static VHTag create(Context context, ViewGroup parent) {
        // With attachToRoot false, the RecyclerView rather than the inflater adds the row to the
        // parent, while the parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.single_row_tag_view, parent, false);
        return new VHTag(context, view);
    }

    /**
     * The tag must not be null, since getTitle is called on it directly.
     */
    public static void bind(final VHTag viewHolder, final PagedPost.PagedPostTag tag) {
        viewHolder.tag = tag;
        viewHolder.tvTagTitle.setText(tag.getTitle());
    }


}
