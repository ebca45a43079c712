/*
 * Keeps a growing in-memory list of video posts for a RecyclerView. clear empties the list and
 * redraws every row, while addItem appends one post and announces only that insertion. Creating
 * and binding each row is handed to static methods of VHSearchPost.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velroren.android.model.PagedVideoPostsResponse;
import com.velroren.android.viewholders.VHSearchPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of posts added page by page; each post is shown with the post row of VHSearchPost.
 */
public class PostRecyclerAdapter extends RecyclerView.Adapter<VHSearchPost> {

    private final Context context;
    private final List<PagedVideoPostsResponse.VideoPost> posts = new ArrayList<>();

    public PostRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        posts.clear();
        notifyDataSetChanged();
    }

    public void addItem(PagedVideoPostsResponse.VideoPost post) {
        posts.add(post);
        // The new post sits at index size - 1; for example, the fourth post added is announced at
        // position 3.
        notifyItemInserted(posts.size() - 1);
    }

    @Override
    public VHSearchPost onCreateViewHolder(ViewGroup parent, int viewType) {
        return VHSearchPost.create(context, parent);
    }

    @Override
    public void onBindViewHolder(VHSearchPost holder, int position) {
        VHSearchPost.bind(holder, posts.get(position));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
