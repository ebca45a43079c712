/*
 * Binds the tag row's title view to its holder field by id and clears it on unbind; a missing or
 * mistyped view throws during binding.
 */
package com.velroren.android.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.velroren.android.extra.CustomTextView;

public class VHTag_ViewBinding implements Unbinder {
  private VHTag target;

  public VHTag_ViewBinding(VHTag target, View source) {
    this.target = target;

    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tvTagTitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    VHTag target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagTitle = null;
  }
}
