/*
 * Binds the eleven view fields of a MyOrdersHolder to views found by id under a given root view,
 * and releases them again on unbind. The constructor fills every field in one pass. unbind works
 * once per binding: it drops the holder reference first, then nulls each field it set.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyOrderAdapter$MyOrdersHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null afterwards is what marks the bindings as
   * already cleared.
   */
  private MyOrderAdapter.MyOrdersHolder target;

  public MyOrderAdapter$MyOrdersHolder_ViewBinding(MyOrderAdapter.MyOrdersHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is missing from the row
    // layout or the view has another type, so a layout change breaks binding at construction
    // rather than at first use.
    target.tvOrderMarket = Utils.findRequiredViewAsType(source, R.id.tv_order_market, "field 'tvOrderMarket'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.ivTechnician = Utils.findRequiredViewAsType(source, R.id.iv_technician, "field 'ivTechnician'", ImageView.class);
    target.boxNumber = Utils.findRequiredViewAsType(source, R.id.box_number, "field 'boxNumber'", TextView.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tvUserNumber'", TextView.class);
    target.productRated = Utils.findRequiredViewAsType(source, R.id.productRated, "field 'productRated'", MaterialRatingBar.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.linOrderStatus = Utils.findRequiredViewAsType(source, R.id.lin_order_status, "field 'linOrderStatus'", LinearLayout.class);
    target.linConnectContainer = Utils.findRequiredViewAsType(source, R.id.lin_connect_container, "field 'linConnectContainer'", LinearLayout.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyOrderAdapter.MyOrdersHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above already sees the
    // cleared state for any later call.
    this.target = null;

    target.tvOrderMarket = null;
    target.tvOrderNumber = null;
    target.ivTechnician = null;
    target.boxNumber = null;
    target.tvUserNumber = null;
    target.productRated = null;
    target.tvOrderStatus = null;
    target.linOrderStatus = null;
    target.linConnectContainer = null;
    target.ivCall = null;
    target.ivChat = null;
  }
}
