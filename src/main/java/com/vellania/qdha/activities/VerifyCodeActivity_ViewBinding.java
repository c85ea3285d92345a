/*
 * Connects VerifyCodeActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id and assigns it to the activity's field. For the edit icon, the
 * verify button and the resend area, it also keeps the view and attaches a listener that forwards
 * to onViewClicked(). unbind() clears those fields and listeners, and a second call throws.
 */
package com.vellania.qdha.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View ivEditClickView;
  private View btnVerifyClickView;
  private View linResendClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // A view that both fills a field and takes clicks is looked up once, cast for the field, and
    // kept in a ClickView field so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditClickView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks
    // before they reach onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSerialNumber1 = Utils.findRequiredViewAsType(source, R.id.et_serial_number1, "field 'etSerialNumber1'", EditText.class);
    target.etSerialNumber2 = Utils.findRequiredViewAsType(source, R.id.et_serial_number2, "field 'etSerialNumber2'", EditText.class);
    target.etSerialNumber3 = Utils.findRequiredViewAsType(source, R.id.et_serial_number3, "field 'etSerialNumber3'", EditText.class);
    target.etSerialNumber4 = Utils.findRequiredViewAsType(source, R.id.et_serial_number4, "field 'etSerialNumber4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_resend, "field 'linResend' and method 'onViewClicked'");
    target.linResend = Utils.castView(view, R.id.lin_resend, "field 'linResend'", LinearLayout.class);
    linResendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // Nulling target first makes any second unbind() fail at this check instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.ivEdit = null;
    target.etSerialNumber1 = null;
    target.etSerialNumber2 = null;
    target.etSerialNumber3 = null;
    target.etSerialNumber4 = null;
    target.btnVerify = null;
    target.linResend = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    ivEditClickView.setOnClickListener(null);
    ivEditClickView = null;
    btnVerifyClickView.setOnClickListener(null);
    btnVerifyClickView = null;
    linResendClickView.setOnClickListener(null);
    linResendClickView = null;
  }
}
