/*
 * Connects the language holder's single radio button field to the rb_language view in the source
 * view and clears it on unbind. The lookup is required and typed as RadioButton; unbind works only
 * once, since a second call finds the target already null and throws.
 */
package com.velroren.android.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.velroren.android.R;

public class LanguageSelectionAdapter$SearchPostVH_ViewBinding implements Unbinder {
  private LanguageSelectionAdapter.SearchPostVH target;

  public LanguageSelectionAdapter$SearchPostVH_ViewBinding(LanguageSelectionAdapter.SearchPostVH target,
      View source) {
    this.target = target;

    target.rbLanguage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_language, "field 'rbLanguage'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LanguageSelectionAdapter.SearchPostVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLanguage = null;
  }
}
