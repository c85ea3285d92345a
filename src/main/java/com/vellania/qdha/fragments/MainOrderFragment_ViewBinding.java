/*
 * Binds the pager and tab views into MainOrderFragment on top of the base bindings and nulls them
 * on unbind. A second unbind finds the target cleared and throws IllegalStateException.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.vellania.qdha.R;

public class MainOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainOrderFragment target;

  @UiThread
  public MainOrderFragment_ViewBinding(MainOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is absent or the view is not of the given type, so a layout
    // mismatch surfaces at bind time rather than at first use.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;

    super.unbind();
  }
}
