/*
 * Binds DelegateMainOrderFragment's ViewPager and TabLayout by id after the base binding has run.
 * unbind clears both fields and then calls the base unbind. A second call throws because the
 * target is already null.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.vellania.qdha.R;

public class DelegateMainOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DelegateMainOrderFragment target;

  public DelegateMainOrderFragment_ViewBinding(DelegateMainOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or a wrong type throws while binding.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    DelegateMainOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;

    super.unbind();
  }
}
