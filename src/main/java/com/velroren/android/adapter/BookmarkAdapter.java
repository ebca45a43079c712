/*
 * Shows saved news posts in a RecyclerView, one row per NewsSaved entry, and lets the user open or
 * delete each one. A row shows its title, text and thumbnail only when the entry's language
 * matches the app language read from preferences in the constructor; otherwise a "not available"
 * text replaces the main layout. Tapping a row opens the bookmark detail screen with the post id.
 * The delete icon opens a popup whose delete item removes the entry from the database, then from
 * the in-memory list, and notifies the adapter so the row disappears.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroren.android.R;
import com.velroren.android.activity.BookmarkDetailActivityNew;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.room_api.entity.NewsSaved;
import com.velroren.android.room_api.database.OfflineDatabase;
import com.velroren.android.room_api.tasks.DbTasks;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The app language is read once in the constructor, so this adapter does not see later changes
     * to the preference.
     */
    private String lang;
    private Context context;
    private ArrayList<NewsSaved> bookmarks;

    public BookmarkAdapter(Context context, ArrayList<NewsSaved> bookmarks) {
        this.context = context;
        this.bookmarks = bookmarks;
        lang=PrefsHelper.getString2(context,"lang");
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    /**
     * Every view type gets the same row layout, so viewType is not used.
     */
    public BookmarkViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(LayoutInflater.from(context).inflate(R.layout.single_top_news_view_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBookmark((BookmarkViewHolder) holder, position);
    }

    public void bindBookmark(BookmarkViewHolder holder, final int position) {

        final NewsSaved bookmark = bookmarks.get(position);
        Log.e("ContentValues", "onBindViewHolder: " + bookmark.getTitle());

        // equalsIgnoreCase makes "EN" and "en" count as a match.
        if(bookmark.getLang().equalsIgnoreCase(lang)){/**Check if the bookmarked post language matches app language*/
            // Both visibility states are set in each branch because a recycled holder may still
            // carry the other state from a previous item.
            holder.unavailableText.setVisibility(View.GONE);
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(AppConstants.formatText(bookmark.getTitle()));
            holder.detailsText.setText(AppConstants.formatText(bookmark.getContent()));

            // An empty attachment URL means no thumbnail. Otherwise the image is scaled to 100
            // pixels high, and the width of 0 keeps the aspect ratio.
            if (!bookmark.getS3AttachmentsUrl().equals("")) {
                Picasso.with(context)
                        .load(bookmark.getS3AttachmentsUrl())
                        .placeholder(R.drawable.placeholder)
                        .resize(0, 100)
                        .into(holder.thumbImage);
            } else {
                // Cancelling before clearing matters for recycled rows: a load started for an
                // earlier item could otherwise finish later and put its image into this row.
                Picasso.with(context).cancelRequest(holder.thumbImage);
                holder.thumbImage.setImageDrawable(null);
            }
        }
        else{
            holder.unavailableText.setVisibility(View.VISIBLE);
            holder.mainLayout.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, which replaces those of the item this holder showed
        // before.
        holder.postLayout.setOnClickListener(view -> {
            Log.e("ContentValues", "onClick: ID" + bookmark.getPid());

            Intent intent = new Intent(context,
                    BookmarkDetailActivityNew.class);

            // Only the post id is passed, under the key "id".
            intent.putExtra("id",bookmark.getPid());
            context.startActivity(intent);

        });

        holder.deleteButton.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(context, holder.deleteButton);
            popup.getMenuInflater().inflate(R.menu.menu_delete_post, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_delete) {
                    try {
                        // The database row is deleted first. If the task throws, the list update
                        // and notifications are skipped, but the toast below still shows.
                        DbTasks.deleteSavedNews(OfflineDatabase.getInstance(context), bookmark);
                        bookmarks.remove(position);
                        notifyItemRemoved(position);
                        // Rows from the removed position onward are rebound so that their
                        // listeners capture their new positions.
                        notifyItemRangeChanged(position, bookmarks.size());
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();


                }

                // Returning false reports the menu click as not consumed.
                return false;
            });
            popup.show();
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * Holds the row's views, looked up once per inflated row so that binding does not search the
     * view tree again.
     */
    public class BookmarkViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbImage;
        TextView titleText;
        TextView detailsText;
        LinearLayout postLayout;
        ImageView deleteButton;
        TextView unavailableText;
        LinearLayout mainLayout;

        public BookmarkViewHolder(View view) {
            super(view);
            thumbImage = (ImageView) view.findViewById(R.id.iv_top_news);
            titleText = (TextView) view.findViewById(R.id.tv_top_news_title);
            detailsText = (TextView) view.findViewById(R.id.tv_top_news_details);
            postLayout = (LinearLayout) view.findViewById(R.id.linear_top_news);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete_post);
            unavailableText = (TextView) view.findViewById(R.id.txt_no_available);
            mainLayout = (LinearLayout) view.findViewById(R.id.linear_main_news);
        }
    }
}
