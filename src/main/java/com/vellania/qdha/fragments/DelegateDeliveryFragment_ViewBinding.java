/*
 * Binds DelegateDeliveryFragment's no-data text and orders recycler by id after the base binding
 * has run. unbind nulls both fields before delegating to the base class. A second unbind throws
 * because the target reference is already cleared.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class DelegateDeliveryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DelegateDeliveryFragment target;

  public DelegateDeliveryFragment_ViewBinding(DelegateDeliveryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or a view of the wrong type fails while binding.
    target.noDataLayoutText = Utils.findRequiredViewAsType(source, R.id.no_data_layout_text, "field 'noDataLayoutText'", TextView.class);
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DelegateDeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayoutText = null;
    target.ordersRecycler = null;

    super.unbind();
  }
}
