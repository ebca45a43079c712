/*
 * Shows one row per party result in a RecyclerView. onCreateViewHolder delegates to
 * createResultHolder, which inflates single_election_result_view into a VHResult, and
 * onBindViewHolder casts the holder and delegates to bindResult, so every row uses that one holder
 * type. bindResult copies the party's short name, lead and won values into the text views and
 * loads its icon with Picasso.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroren.android.R;
import com.velroren.android.response.NewsResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ElectionResultAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference; its size is the row count, so changes need a notify call on this adapter.
     */
    private List<NewsResponse.NewsCategory.PartyResult> results;

    public ElectionResultAdapter(Context context, List<NewsResponse.NewsCategory.PartyResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public ElectionResultAdapter.VHResult createResultHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's; passing parent with
        // attachToRoot false applies its layout params without adding the view to it.
        View v = LayoutInflater.from(context).inflate(R.layout.single_election_result_view, parent, false);
        return new ElectionResultAdapter.VHResult(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindResult((ElectionResultAdapter.VHResult) holder, position);
    }

    public class VHResult extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_party_name)
        TextView tvPartyName;

        @BindView(R.id.tv_lead)
        TextView tvLead;

        @BindView(R.id.tv_won)
        TextView tvWon;

        @BindView(R.id.iv_party_image)
        ImageView ivPartyImage;

        public VHResult(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindResult(ElectionResultAdapter.VHResult holder, int position) {
        holder.tvPartyName.setText(results.get(position).getPartyShortName());
        holder.tvLead.setText(results.get(position).getLead());
        holder.tvWon.setText(results.get(position).getWon());
        Picasso.with(context).load(results.get(position).getPartyIcon()).into(holder.ivPartyImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createResultHolder(parent, viewType);
    }
}
