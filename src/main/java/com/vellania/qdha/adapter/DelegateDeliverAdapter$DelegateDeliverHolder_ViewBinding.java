/*
 * Binds the five views of a delivery-order holder from its item view, one image and four text
 * fields, and clears them on unbind so the holder no longer references its views.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DelegateDeliverAdapter$DelegateDeliverHolder_ViewBinding implements Unbinder {
  private DelegateDeliverAdapter.DelegateDeliverHolder target;

  @UiThread
  public DelegateDeliverAdapter$DelegateDeliverHolder_ViewBinding(DelegateDeliverAdapter.DelegateDeliverHolder target,
      View source) {
    this.target = target;

    // ivMarketImage must be a CircleImageView; any required id that is missing or of the wrong
    // type throws, with the field name in the message.
    target.ivMarketImage = Utils.findRequiredViewAsType(source, R.id.iv_market_image, "field 'ivMarketImage'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFirstDistance = Utils.findRequiredViewAsType(source, R.id.tv_first_distance, "field 'tvFirstDistance'", TextView.class);
    target.tvSocendDistance = Utils.findRequiredViewAsType(source, R.id.tv_socend_distance, "field 'tvSocendDistance'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegateDeliverAdapter.DelegateDeliverHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing them
    // twice.
    this.target = null;

    target.ivMarketImage = null;
    target.tvTime = null;
    target.tvFirstDistance = null;
    target.tvSocendDistance = null;
    target.tvName = null;
  }
}
