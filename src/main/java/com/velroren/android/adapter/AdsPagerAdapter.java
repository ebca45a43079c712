/*
 * Pages through a list of banners in a ViewPager, one page per banner. Each page is inflated from
 * a layout, its image is loaded asynchronously with Picasso, and tapping the image opens the
 * banner's link with a VIEW intent. The pager calls instantiateItem to add a page to the container
 * and destroyItem to remove it. The inflated view itself is the key object the pager tracks, and
 * isViewFromObject matches it by identity.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velroren.android.R;
import com.velroren.android.model.BannerResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdsPagerAdapter extends PagerAdapter {

    Context context;
    List<BannerResponse.Banner> ads;
    LayoutInflater inflater;

    public AdsPagerAdapter(Context context, List<BannerResponse.Banner> ads) {
        this.context = context;
        this.ads = ads;
        // The inflater is fetched once here and reused for every page.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per banner, so an empty list gives an empty pager.
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false, so the view comes back unattached; it is added to the container
        // explicitly below.
        View view = inflater.inflate(R.layout.single_image_view, container,
                false);

        BannerResponse.Banner banner = ads.get(position);


        ImageView bannerImage = (ImageView) view.findViewById(R.id.iv_ads);

        Picasso.with(context).load(banner.getImageUrl()).into(bannerImage);

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read at click time from the banner captured for this page, so each
                // page opens its own link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl()));
                context.startActivity(browserIntent);
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
