/*
 * Binds the empty-state text and the orders recycler into MyOrdersFragment on top of the base
 * bindings, and nulls both on unbind. A second unbind throws IllegalStateException because the
 * target is already cleared.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class MyOrdersFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyOrdersFragment target;

  @UiThread
  public MyOrdersFragment_ViewBinding(MyOrdersFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has a different type, so
    // a layout mismatch fails when the fragment binds.
    target.noDataLayoutText = Utils.findRequiredViewAsType(source, R.id.no_data_layout_text, "field 'noDataLayoutText'", TextView.class);
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayoutText = null;
    target.ordersRecycler = null;

    super.unbind();
  }
}
