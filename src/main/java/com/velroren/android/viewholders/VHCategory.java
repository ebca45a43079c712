/*
 * Displays a post category's title as one RecyclerView row: create inflates the row layout, the
 * constructor binds the title view through ButterKnife, and bind stores the category and sets its
 * title text.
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

public class VHCategory extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_category_title)
    CustomTextView tvCategoryTitle;
    private final Context context;
    private PagedPost.PagedPostCategory category;


    public VHCategory(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public static VHCategory create(Context context, ViewGroup parent) {
        // With parent passed and attachToRoot false, the row takes its layout params from the
        // RecyclerView but is not added to it; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.single_row_category_view, parent, false);
        return new VHCategory(context, view);
    }

    /**
     * The category must not be null, since getTitle is called on it directly.
     */
    public static void bind(final VHCategory viewHolder, final PagedPost.PagedPostCategory category) {
        viewHolder.category = category;
        viewHolder.tvCategoryTitle.setText(category.getTitle());
    }


}
