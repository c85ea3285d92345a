/*
 * Looks up DelegateActiveOrdersFragment's no-data text and orders recycler by id after the base
 * binding has run. unbind clears both fields and then calls the base unbind. A second unbind
 * throws, because the target reference was already set to null.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class DelegateActiveOrdersFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DelegateActiveOrdersFragment target;

  public DelegateActiveOrdersFragment_ViewBinding(DelegateActiveOrdersFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both ids are required: a missing view or a view of the wrong type throws while binding.
    target.noDataLayoutText = Utils.findRequiredViewAsType(source, R.id.no_data_layout_text, "field 'noDataLayoutText'", TextView.class);
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DelegateActiveOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayoutText = null;
    target.ordersRecycler = null;

    super.unbind();
  }
}
