/*
 * Connects a SearchNewsPostAdapter.SearchPostVH holder to its row: the constructor finds the
 * thumbnail, the title, the details text and the clickable row layout by id in the source view and
 * stores them on the holder. unbind takes the target, nulls the binding's reference and then every
 * field, so a repeated unbind throws.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class SearchNewsPostAdapter$SearchPostVH_ViewBinding implements Unbinder {
  private SearchNewsPostAdapter.SearchPostVH target;

  public SearchNewsPostAdapter$SearchPostVH_ViewBinding(SearchNewsPostAdapter.SearchPostVH target, View source) {
    this.target = target;

    target.ivTopNews = Utils.findRequiredViewAsType(source, R.id.iv_top_news, "field 'ivTopNews'", ImageView.class);
    // Both text views are looked up as CustomTextView; if the view at either id has another type,
    // the constructor throws.
    target.tvTopNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_news_title, "field 'tvTopNewsTitle'", CustomTextView.class);
    target.tvTopNewsDetails = Utils.findRequiredViewAsType(source, R.id.tv_top_news_details, "field 'tvTopNewsDetails'", CustomTextView.class);
    target.linearTopNews = Utils.findRequiredViewAsType(source, R.id.linear_top_news, "field 'linearTopNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchNewsPostAdapter.SearchPostVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopNews = null;
    target.tvTopNewsTitle = null;
    target.tvTopNewsDetails = null;
    target.linearTopNews = null;
  }
}
