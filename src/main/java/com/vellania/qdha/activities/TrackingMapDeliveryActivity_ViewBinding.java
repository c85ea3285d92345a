/*
 * Connects a TrackingMapDeliveryActivity to its layout. The constructor looks up ten views by id,
 * stores each one in the matching field of the activity, and attaches click listeners to the back
 * row and the full-screen button, both of which call the activity's onViewClicked. unbind reverses
 * this by nulling every field and detaching both listeners, and it may run only once per instance.
 * The constructor must run on the UI thread after the layout has been set, because every lookup
 * requires its view to exist.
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

public class TrackingMapDeliveryActivity_ViewBinding implements Unbinder {
  private TrackingMapDeliveryActivity target;

  /**
   * Held only so unbind can remove the click listener; the typed llBack field on the activity is
   * nulled separately.
   */
  private View llBackView;

  private View btnFullScreenMapView;

  @UiThread
  public TrackingMapDeliveryActivity_ViewBinding(TrackingMapDeliveryActivity target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackingMapDeliveryActivity_ViewBinding(final TrackingMapDeliveryActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent from the layout or the
    // view is not an ImageView.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // first, so a fast double tap reaches onViewClicked only once.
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
    TrackingMapDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail with the exception above
    // instead of nulling everything twice.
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

    // Detaching the listeners stops the views from holding the anonymous classes that reference
    // the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnFullScreenMapView.setOnClickListener(null);
    btnFullScreenMapView = null;
  }
}
