/*
 * Fills a PlaceHolder's image, name and distance fields from a row's views when constructed, and
 * clears them again in unbind, which may run only once.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class PlaceAdapter$PlaceHolder_ViewBinding implements Unbinder {
  private PlaceAdapter.PlaceHolder target;

  public PlaceAdapter$PlaceHolder_ViewBinding(PlaceAdapter.PlaceHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view has
    // another type.
    target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    target.placeName = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceAdapter.PlaceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlace = null;
    target.placeName = null;
    target.tvDistance = null;
  }
}
