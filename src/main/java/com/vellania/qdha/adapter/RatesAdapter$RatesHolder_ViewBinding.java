/*
 * Binds a RatesHolder to one review row. The constructor finds the picture, name, rating bar and
 * comment views in the row and stores them in the holder, and unbind later sets those four fields
 * to null.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatesAdapter$RatesHolder_ViewBinding implements Unbinder {
  private RatesAdapter.RatesHolder target;

  public RatesAdapter$RatesHolder_ViewBinding(RatesAdapter.RatesHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named, at
    // the moment the row is bound.
    target.ivTechnician = Utils.findRequiredViewAsType(source, R.id.iv_technician, "field 'ivTechnician'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.productRated = Utils.findRequiredViewAsType(source, R.id.productRated, "field 'productRated'", MaterialRatingBar.class);
    target.tvCustomerComment = Utils.findRequiredViewAsType(source, R.id.tv_customer_comment, "field 'tvCustomerComment'", TextView.class);
  }

  @Override
  public void unbind() {
    RatesAdapter.RatesHolder target = this.target;
    // Target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTechnician = null;
    target.tvCustomerName = null;
    target.productRated = null;
    target.tvCustomerComment = null;
  }
}
