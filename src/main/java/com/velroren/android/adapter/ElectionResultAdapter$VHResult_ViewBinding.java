/*
 * Connects the result holder's party name, lead, won and icon fields to views found by resource id
 * in the source view, and clears them on unbind. The typed, required lookups fail at construction
 * if the result layout lacks an id or uses another view class. unbind nulls the target before the
 * fields, so it runs once and a second call throws.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velroren.android.R;

public class ElectionResultAdapter$VHResult_ViewBinding implements Unbinder {
  private ElectionResultAdapter.VHResult target;

  public ElectionResultAdapter$VHResult_ViewBinding(ElectionResultAdapter.VHResult target, View source) {
    this.target = target;

    target.tvPartyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_party_name, "field 'tvPartyName'", TextView.class);
    target.tvLead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_lead, "field 'tvLead'", TextView.class);
    target.tvWon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_won, "field 'tvWon'", TextView.class);
    target.ivPartyImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_party_image, "field 'ivPartyImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ElectionResultAdapter.VHResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartyName = null;
    target.tvLead = null;
    target.tvWon = null;
    target.ivPartyImage = null;
  }
}
