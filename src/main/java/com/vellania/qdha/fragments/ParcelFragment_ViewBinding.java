/*
 * Wires ParcelFragment's view fields and click handlers to the inflated layout, and undoes that
 * wiring in unbind. The constructor looks up each view by id, casts it to the field's type and
 * assigns it to the fragment. For the five clickable views it also keeps the view and installs a
 * debouncing listener that forwards to onViewClicked. unbind clears every field and listener set
 * here, then lets the superclass release its own bindings.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.vellania.qdha.R;

public class ParcelFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null after the first unbind, so a second unbind throws.
   */
  private ParcelFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View skipClick;
  private View receivingLocationClick;
  private View deliveryLocationClick;
  private View selectTimeClick;
  private View searchClick;

  @UiThread
  public ParcelFragment_ViewBinding(final ParcelFragment target, View source) {
    // The superclass binds the base fragment's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description names the field
    // and the method in that error message.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
    skipClick = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_pick_receiving_location, "field 'linPickReceivingLocation' and method 'onViewClicked'");
    target.linPickReceivingLocation = Utils.castView(view, R.id.lin_pick_receiving_location, "field 'linPickReceivingLocation'", LinearLayout.class);
    receivingLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.mapViewReceiving = Utils.findRequiredViewAsType(source, R.id.mapView_receiving, "field 'mapViewReceiving'", MapView.class);
    view = Utils.findRequiredView(source, R.id.lin_pick_delivery_location, "field 'linPickDeliveryLocation' and method 'onViewClicked'");
    target.linPickDeliveryLocation = Utils.castView(view, R.id.lin_pick_delivery_location, "field 'linPickDeliveryLocation'", LinearLayout.class);
    deliveryLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapViewDelivery = Utils.findRequiredViewAsType(source, R.id.mapView_delivery, "field 'mapViewDelivery'", MapView.class);
    target.linDelivery = Utils.findRequiredViewAsType(source, R.id.lin_delivery, "field 'linDelivery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_select_time, "field 'linSelectTime' and method 'onViewClicked'");
    target.linSelectTime = Utils.castView(view, R.id.lin_select_time, "field 'linSelectTime'", LinearLayout.class);
    selectTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    searchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtToolBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvReceiving = Utils.findRequiredViewAsType(source, R.id.tv_receiving, "field 'tvReceiving'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.timeSpinner = Utils.findRequiredViewAsType(source, R.id.time_spinner, "field 'timeSpinner'", Spinner.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'etDetails'", EditText.class);
  }

  @Override
  public void unbind() {
    ParcelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.skip = null;
    target.linPickReceivingLocation = null;
    target.mapViewReceiving = null;
    target.linPickDeliveryLocation = null;
    target.mapViewDelivery = null;
    target.linDelivery = null;
    target.linSelectTime = null;
    target.btnSearch = null;
    target.txtToolBarTitle = null;
    target.toolbar = null;
    target.tvReceiving = null;
    target.tvDelivery = null;
    target.timeSpinner = null;
    target.etDetails = null;

    // Removing the listeners drops their references to the fragment.
    skipClick.setOnClickListener(null);
    skipClick = null;
    receivingLocationClick.setOnClickListener(null);
    receivingLocationClick = null;
    deliveryLocationClick.setOnClickListener(null);
    deliveryLocationClick = null;
    selectTimeClick.setOnClickListener(null);
    selectTimeClick = null;
    searchClick.setOnClickListener(null);
    searchClick = null;

    // The superclass releases its bindings last, after this class has cleared its own.
    super.unbind();
  }
}
