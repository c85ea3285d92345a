/*
 * Wires TrackingMapUserActivity to its views. Both constructors end in one that finds each
 * required view by id under a root view and writes it into the activity's package-private field.
 * Clicks on the back row and the full-screen button go through debounced listeners to
 * onViewClicked, which tells them apart by view id. unbind undoes all of this exactly once, and
 * the one-argument constructor searches the whole window.
 */
package com.vellania.qdha.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.vellania.qdha.R;

public class TrackingMapUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where its null value marks the bindings as released.
   */
  private TrackingMapUserActivity target;

  /**
   * Kept so unbind can detach the listener; the activity's own llBack field is cleared separately.
   */
  private View llBackView;

  private View btnFullScreenMapView;

  @UiThread
  public TrackingMapUserActivity_ViewBinding(TrackingMapUserActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackingMapUserActivity_ViewBinding(final TrackingMapUserActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException naming the field when the id is missing or the view has
    // another type.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    target.tvReceiving = Utils.findRequiredViewAsType(source, R.id.tv_receiving, "field 'tvReceiving'", TextView.class);
    target.tvJunction = Utils.findRequiredViewAsType(source, R.id.tv_junction, "field 'tvJunction'", TextView.class);
    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'dataContainer'", LinearLayout.class);
    target.frg = Utils.findRequiredViewAsType(source, R.id.frg, "field 'frg'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_full_screen_map, "field 'btnFullScreenMap' and method 'onViewClicked'");
    target.btnFullScreenMap = Utils.castView(view, R.id.btn_full_screen_map, "field 'btnFullScreenMap'", ImageButton.class);
    btnFullScreenMapView = view;
    // Debounced: a click that arrives before the main thread has handled the previous one is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingMapUserActivity target = this.target;
    // A second unbind call arrives here and throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.llBack = null;
    target.toolBar = null;
    target.tvMyLocation = null;
    target.tvReceiving = null;
    target.tvJunction = null;
    target.dataContainer = null;
    target.frg = null;
    target.btnFullScreenMap = null;
    target.mapContainer = null;

    // Removing the listeners drops the reference to the activity that the views held through the
    // anonymous classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnFullScreenMapView.setOnClickListener(null);
    btnFullScreenMapView = null;
  }
}
