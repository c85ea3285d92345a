/*
 * Looks up the fragment's empty-state text view and order list by id in the given root view,
 * assigns them to the fragment's fields on top of the base class bindings, and clears them again
 * in unbind.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class DeliverOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DeliverOrderFragment target;

  public DeliverOrderFragment_ViewBinding(DeliverOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.noDataLayoutText = Utils.findRequiredViewAsType(source, R.id.no_data_layout_text, "field 'noDataLayoutText'", TextView.class);
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeliverOrderFragment target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayoutText = null;
    target.ordersRecycler = null;

    // This class's own fields are cleared first, then the base class clears the ones it bound.
    super.unbind();
  }
}
