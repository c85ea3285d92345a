/*
 * Connects FinishOrdersFragment's two fields to the views found in the inflated layout.
 * Construction fills both fields, and unbind sets them back to null before the base binding clears
 * its own fields.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class FinishOrdersFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FinishOrdersFragment target;

  public FinishOrdersFragment_ViewBinding(FinishOrdersFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
    target.noDataLayoutText = Utils.findRequiredViewAsType(source, R.id.no_data_layout_text, "field 'noDataLayoutText'", TextView.class);
  }

  @Override
  public void unbind() {
    FinishOrdersFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersRecycler = null;
    target.noDataLayoutText = null;

    super.unbind();
  }
}
