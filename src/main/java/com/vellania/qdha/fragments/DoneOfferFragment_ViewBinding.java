/*
 * Binds the offer text, the timer text and the OK button on top of the base bindings, and routes
 * OK clicks to onViewClicked. unbind clears the fields, detaches the click listener and then lets
 * the base class clear its own bindings.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class DoneOfferFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DoneOfferFragment target;

  private View btnOkView;

  public DoneOfferFragment_ViewBinding(final DoneOfferFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    // The view is also kept in btnOkView so that unbind can detach the listener after the
    // fragment's field is nulled.
    View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops clicks that come right after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    DoneOfferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOffer = null;
    target.btnOk = null;
    target.tvTimer = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
