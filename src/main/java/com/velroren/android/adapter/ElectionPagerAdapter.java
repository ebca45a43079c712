/*
 * Builds one ViewPager page per election category. Each page shows the category's slogan as a
 * heading above a vertical RecyclerView that lists that category's data through
 * ElectionResultAdapter. Pages are inflated unattached, added to the container in instantiateItem
 * and removed in destroyItem. The inflated view is itself the object the pager tracks.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroren.android.R;
import com.velroren.android.response.NewsResponse;

import java.util.List;

public class ElectionPagerAdapter extends PagerAdapter {

    private List<NewsResponse.NewsCategory> electionList;
    private Context context;
    private LayoutInflater inflater;

    public ElectionPagerAdapter(Context context, List<NewsResponse.NewsCategory> electionList) {
        this.context=context;
        this.electionList = electionList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return electionList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view, so an identity comparison
        // matches it.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view=inflater.inflate(R.layout.single_election_list_view,container,false);

        TextView electionName=(TextView)view.findViewById(R.id.tv_election_name);
        RecyclerView rvList=(RecyclerView)view.findViewById(R.id.rv_list_election);

        electionName.setText(electionList.get(position).getSlogan());

        // A fixed size lets the list skip re-measuring itself when its contents change.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Each page gets a new adapter over its own category's data.
        rvList.setAdapter(new ElectionResultAdapter(context,electionList.get(position).getData()));

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
