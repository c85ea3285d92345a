/*
 * Attaches the views of one SecondServiceHolder row to the holder's fields and later detaches
 * them. The constructor finds each view by id inside the row's view and stores it on the holder,
 * cast to the field's type. unbind sets the same fields back to null so the holder stops holding
 * the views. The constructor has to run before unbind, and each binding can be unbound only once.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class SecondServiceDetailsAdapter$SecondServiceHolder_ViewBinding implements Unbinder {
  private SecondServiceDetailsAdapter.SecondServiceHolder target;

  public SecondServiceDetailsAdapter$SecondServiceHolder_ViewBinding(
      SecondServiceDetailsAdapter.SecondServiceHolder target, View source) {
    this.target = target;

    // If an id is not found, or its view is of another type, the lookup throws an exception whose
    // message uses the quoted field name.
    target.cbService = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cbService'", AppCompatCheckBox.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvServiceDetails = Utils.findRequiredViewAsType(source, R.id.tv_service_details, "field 'tvServiceDetails'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.linMinusProduct = Utils.findRequiredViewAsType(source, R.id.linMinusProduct, "field 'linMinusProduct'", LinearLayout.class);
    target.txtProductAmountNumber = Utils.findRequiredViewAsType(source, R.id.txtProductAmountNumber, "field 'txtProductAmountNumber'", TextView.class);
    target.linPlusProduct = Utils.findRequiredViewAsType(source, R.id.linPlusProduct, "field 'linPlusProduct'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecondServiceDetailsAdapter.SecondServiceHolder target = this.target;
    // A second call finds target already null, so it fails here instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbService = null;
    target.tvServiceName = null;
    target.tvServiceDetails = null;
    target.tvPrice = null;
    target.linMinusProduct = null;
    target.txtProductAmountNumber = null;
    target.linPlusProduct = null;
  }
}
