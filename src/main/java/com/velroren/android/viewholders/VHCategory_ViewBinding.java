/*
 * Assigns the category row's title view to its holder field by id and nulls it on unbind; a
 * missing or mistyped view fails at binding time.
 */
package com.velroren.android.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class VHCategory_ViewBinding implements Unbinder {
  private VHCategory target;

  public VHCategory_ViewBinding(VHCategory target, View source) {
    this.target = target;

    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    VHCategory target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryTitle = null;
  }
}
