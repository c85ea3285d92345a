/*
 * Finds the search bar and place card by id, either in a given view or in the activity window's
 * decor view, and stores them in the activity's fields; unbind nulls them and throws if called
 * twice.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class DeliveryTracking_ViewBinding implements Unbinder {
  private DeliveryTracking target;

  public DeliveryTracking_ViewBinding(DeliveryTracking target) {
    // Searching the whole decor view finds views anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryTracking_ViewBinding(DeliveryTracking target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.placeNameCard = Utils.findRequiredViewAsType(source, R.id.place_name_card, "field 'placeNameCard'", CardView.class);
  }

  @Override
  public void unbind() {
    DeliveryTracking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.placeNameCard = null;
  }
}
