/*
 * Connects an OfferHolder to the views of one offer row. The constructor looks up thirteen views
 * inside the row and stores each one in the matching holder field, and unbind later clears all of
 * them. The two methods must run in that order, and unbind may run only once, because the holder
 * reference is dropped on the first call.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OfferAdapter$OfferHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private OfferAdapter.OfferHolder target;

  public OfferAdapter$OfferHolder_ViewBinding(OfferAdapter.OfferHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws an exception naming the field if the view is
    // missing or has another type, so a row layout lacking any of these ids fails here instead of
    // leaving a null field to fail later.
    target.ivDelegateImage = Utils.findRequiredViewAsType(source, R.id.iv_delegate_image, "field 'ivDelegateImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.productRated = Utils.findRequiredViewAsType(source, R.id.productRated, "field 'productRated'", MaterialRatingBar.class);
    target.tvRatedNumber = Utils.findRequiredViewAsType(source, R.id.tv_rated_number, "field 'tvRatedNumber'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.linConnectContainer = Utils.findRequiredViewAsType(source, R.id.lin_connect_container, "field 'linConnectContainer'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvReceivingCost = Utils.findRequiredViewAsType(source, R.id.tv_receiving_cost, "field 'tvReceivingCost'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OfferAdapter.OfferHolder target = this.target;
    // A second call throws instead of passing silently, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to this row's views.
    target.ivDelegateImage = null;
    target.tvName = null;
    target.productRated = null;
    target.tvRatedNumber = null;
    target.tvPayMethod = null;
    target.progressCircular = null;
    target.btnAccept = null;
    target.ivCall = null;
    target.ivChat = null;
    target.linConnectContainer = null;
    target.tvDistance = null;
    target.tvReceivingCost = null;
    target.tvTime = null;
  }
}
