/*
 * Shows the available languages as radio buttons with at most one checked. The checked state comes
 * only from selectedPosition, which starts at -1, so no row is checked at first. A click stores
 * the chosen item's language code, title and link URLs in preferences and then rebinds every row,
 * which clears the previously checked button.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.ShareResponse;

import java.util.ArrayList;

public class LanguageSelectionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor's argument, which is kept by reference.
     */
    private ArrayList<ShareResponse.ShareItem> languages = new ArrayList<>();
    boolean initialized = false;
    /**
     * Adapter position of the checked row, or -1 for none; it is not saved, so a new adapter
     * starts with nothing checked.
     */
    private int selectedPosition = -1;

    public LanguageSelectionAdapter(Context context, ArrayList<ShareResponse.ShareItem> languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public SearchPostVH createLanguageHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_language_item, parent, false);
        return new LanguageSelectionAdapter.SearchPostVH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindLanguage((SearchPostVH) holder, position);
    }

    public class SearchPostVH extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_language)
        RadioButton rbLanguage;

        public SearchPostVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder, not per bind, and reads the current adapter
            // position on each click, so a recycled holder acts on the row it now shows.
            rbLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until the rebind below is laid out, the row has no adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = getAdapterPosition();
                    PrefsHelper.putString(context, "lang", languages.get(selectedPosition).getLanguage());
                    PrefsHelper.putString(context, "lang_url", languages.get(selectedPosition).getLanguageUrl());
                    PrefsHelper.putString(context, "lang_title", languages.get(selectedPosition).getLanguageTitle());

                    // The language URL is stored under both "lang_url" and "URL"; the website and
                    // social URLs are the values ElectionNewsAdapterNew reads for its share text.
                    PrefsHelper.putString(context, "URL", languages.get(selectedPosition).getLanguageUrl());
                    PrefsHelper.putString(context, "URL_WEBSITE", languages.get(selectedPosition).getWebsiteUrl());
                    PrefsHelper.putString(context, "URL_FACEBOOK", languages.get(selectedPosition).getFacebookUrl());
                    PrefsHelper.putString(context, "URL_TWITTER", languages.get(selectedPosition).getTwitterUrl());
                    // Rebinding all rows is what unchecks the old choice: clicking row 2 while row
                    // 0 is checked sets selectedPosition to 2, and the next bind sets row 0 false
                    // and row 2 true.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void bindLanguage(LanguageSelectionAdapter.SearchPostVH holder, int position) {
        ShareResponse.ShareItem languageItem = languages.get(position);
        holder.rbLanguage.setText(languageItem.getLanguageTitle());
        // The tag records the item's own isSelected value, but the checked state below ignores it
        // and follows selectedPosition.
        holder.rbLanguage.setTag(languageItem.isSelected());

        if (position == selectedPosition) {
            holder.rbLanguage.setChecked(true);
        } else {
            holder.rbLanguage.setChecked(false);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLanguageHolder(parent, viewType);
    }
}
