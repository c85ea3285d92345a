/*
 * Binds the main fragment's layout views into its fields and routes four tab rows to one click
 * handler, then releases all of it on unbind. The constructor runs the base binding first, then
 * looks up each view by id; a missing view, or one of the wrong type, fails at once with the given
 * description. Each clickable row is also kept in a private field so unbind can detach its
 * listener. unbind may run only once per binding: a second call finds the target cleared and
 * throws IllegalStateException. Base bindings are set up before these and released after them.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private MainFragment target;

  /**
   * Click sources kept only so unbind can remove their listeners, after the fragment's own fields
   * have already been nulled.
   */
  private View linHomeView;
  private View linDeliveryView;
  private View linNotificationView;
  private View linProfileView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtToolBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    // Fetched as a plain View first because it serves both as the linHome field and as a click
    // source; the description names both uses so a missing view reports each.
    View linHome = Utils.findRequiredView(source, R.id.lin_home, "field 'linHome' and method 'onViewClicked'");
    target.linHome = Utils.castView(linHome, R.id.lin_home, "field 'linHome'", LinearLayout.class);
    linHomeView = linHome;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click's handling has
    // been released on the main thread, so a quick double tap yields one onViewClicked call.
    linHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four rows call the same onViewClicked with the clicked view, so the fragment tells
        // them apart by that view's identity or id.
        target.onViewClicked(clickedView);
      }
    });
    target.ivDelivery = Utils.findRequiredViewAsType(source, R.id.iv_delivery, "field 'ivDelivery'", ImageView.class);
    View linDelivery = Utils.findRequiredView(source, R.id.lin_delivery, "field 'linDelivery' and method 'onViewClicked'");
    target.linDelivery = Utils.castView(linDelivery, R.id.lin_delivery, "field 'linDelivery'", LinearLayout.class);
    linDeliveryView = linDelivery;
    linDelivery.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    View linNotification = Utils.findRequiredView(source, R.id.lin_notification, "field 'linNotification' and method 'onViewClicked'");
    target.linNotification = Utils.castView(linNotification, R.id.lin_notification, "field 'linNotification'", LinearLayout.class);
    linNotificationView = linNotification;
    linNotification.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    View linProfile = Utils.findRequiredView(source, R.id.lin_profile, "field 'linProfile' and method 'onViewClicked'");
    target.linProfile = Utils.castView(linProfile, R.id.lin_profile, "field 'linProfile'", LinearLayout.class);
    linProfileView = linProfile;
    linProfile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The rest are plain lookups with no listener attached.
    target.tabLayoutLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_layout, "field 'tabLayoutLayout'", LinearLayout.class);
    target.viewpagerContainer = Utils.findRequiredViewAsType(source, R.id.viewpager_container, "field 'viewpagerContainer'", FrameLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvOrders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    target.tvNotifications = Utils.findRequiredViewAsType(source, R.id.tv_notifications, "field 'tvNotifications'", TextView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local and null the field first, so the check-and-clear happens before anything
    // else is released.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no references to views of a destroyed layout.
    target.txtToolBarTitle = null;
    target.toolbar = null;
    target.ivHome = null;
    target.linHome = null;
    target.ivDelivery = null;
    target.linDelivery = null;
    target.ivNotification = null;
    target.linNotification = null;
    target.ivProfile = null;
    target.linProfile = null;
    target.tabLayoutLayout = null;
    target.viewpagerContainer = null;
    target.tvHome = null;
    target.tvOrders = null;
    target.tvNotifications = null;
    target.tvProfile = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which capture
    // the fragment.
    linHomeView.setOnClickListener(null);
    linHomeView = null;
    linDeliveryView.setOnClickListener(null);
    linDeliveryView = null;
    linNotificationView.setOnClickListener(null);
    linNotificationView = null;
    linProfileView.setOnClickListener(null);
    linProfileView = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
