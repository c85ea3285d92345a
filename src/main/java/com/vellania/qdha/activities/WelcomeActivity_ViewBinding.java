/*
 * Connects WelcomeActivity's slider, indicator, skip button and next icon to its layout, and
 * forwards clicks on the button and the icon to onViewClicked(). unbind() clears the four fields
 * and both click listeners, and it throws if called twice.
 */
package com.vellania.qdha.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;
import com.rd.PageIndicatorView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View btnSkipClickView;
  private View ivNextClickView;

  /**
   * Searches from the window's decor view, so the content view must be set first.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.sliderViewPager = Utils.findRequiredViewAsType(source, R.id.slider_view_pager, "field 'sliderViewPager'", ViewPager.class);
    // Only the two clickable views are also kept here, so unbind() can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sliderIndicator = Utils.findRequiredViewAsType(source, R.id.slider_indicator, "field 'sliderIndicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderViewPager = null;
    target.btnSkip = null;
    target.ivNext = null;
    target.sliderIndicator = null;

    btnSkipClickView.setOnClickListener(null);
    btnSkipClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
  }
}
