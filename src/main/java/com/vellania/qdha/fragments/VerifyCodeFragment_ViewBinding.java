/*
 * Binds VerifyCodeFragment's views using ButterKnife's helper calls. The constructor first lets
 * the base binding run, then finds each view by id, stores it in the fragment's field, and
 * connects three of them to onViewClicked through debouncing click listeners. unbind reverses
 * this: it nulls the fields, removes the three listeners, then hands off to the base unbind.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class VerifyCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * target is null once unbind has run, and that null is how a second unbind is detected.
   */
  private VerifyCodeFragment target;

  /**
   * These references are kept only so that unbind can remove the click listeners it set.
   */
  private View ivEditClickView;
  private View btnVerifyClickView;
  private View linResendClickView;

  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from the layout or the view has the
    // wrong type, so a layout mismatch fails here at bind time.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // One found view serves both as the ivEdit field and as the click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditClickView = view;
    // DebouncingOnClickListener filters quick repeated clicks, so one fast double tap runs
    // onViewClicked only once.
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
    VerifyCodeFragment target = this.target;
    // Calling unbind twice throws an IllegalStateException, not a silent no-op.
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

    // Removing the listeners breaks the link from each view back to the fragment.
    ivEditClickView.setOnClickListener(null);
    ivEditClickView = null;
    btnVerifyClickView.setOnClickListener(null);
    btnVerifyClickView = null;
    linResendClickView.setOnClickListener(null);
    linResendClickView = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
