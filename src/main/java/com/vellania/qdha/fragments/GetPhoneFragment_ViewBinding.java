/*
 * Binds GetPhoneFragment's views to its fields and sends clicks on four of them to its
 * onViewClicked(View). The constructor finds each view in the source layout, casts it to the
 * field's type and gives it a debouncing click listener. It also keeps each clicked view in a
 * field of its own, so unbind can detach the listener after the fragment's fields are nulled.
 * unbind may run only once: it clears the fields and listeners, then clears the base binding, and
 * a second call throws.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;
import com.rilixtech.CountryCodePicker;

public class GetPhoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GetPhoneFragment target;

  /**
   * This field and the next three keep the clickable views so unbind can still reach them after it
   * has nulled the target's fields.
   */
  private View termsAndConditionView;

  private View signInView;

  private View haveAccountView;

  private View joinAsVisitorView;

  public GetPhoneFragment_ViewBinding(final GetPhoneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout has no view with this id, or the view has a different type, the lookup fails
    // with an error that names the given description.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Looked up once as a plain View, so the same object is cast into the field and also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_terms_and_condition, "field 'tvTermsAndCondition' and method 'onViewClicked'");
    target.tvTermsAndCondition = Utils.castView(view, R.id.tv_terms_and_condition, "field 'tvTermsAndCondition'", LinearLayout.class);
    termsAndConditionView = view;
    // The debouncing listener turns a quick double tap into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so one handler in the fragment can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_have_account, "field 'btnHaveAccount' and method 'onViewClicked'");
    target.btnHaveAccount = Utils.castView(view, R.id.btn_have_account, "field 'btnHaveAccount'", Button.class);
    haveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_join_as_a_visitor, "field 'bntJoinAsAVisitor' and method 'onViewClicked'");
    target.bntJoinAsAVisitor = Utils.castView(view, R.id.bnt_join_as_a_visitor, "field 'bntJoinAsAVisitor'", TextView.class);
    joinAsVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GetPhoneFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.etPhone = null;
    target.tvTermsAndCondition = null;
    target.btnSignIn = null;
    target.btnHaveAccount = null;
    target.bntJoinAsAVisitor = null;

    // Each listener is removed so a view that outlives the binding no longer calls into the
    // fragment.
    termsAndConditionView.setOnClickListener(null);
    termsAndConditionView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    haveAccountView.setOnClickListener(null);
    haveAccountView = null;
    joinAsVisitorView.setOnClickListener(null);
    joinAsVisitorView = null;

    // The base binding is cleared last, after this class has released everything it owns.
    super.unbind();
  }
}
