/*
 * Wires the login fragment's country picker, phone and password fields and its five clickable
 * views from an inflated layout, then tears that wiring down again. The constructor looks up each
 * view by id, casts it to the fragment field's type, and stores every clickable view a second time
 * in its own field. Those stored views are what unbind() uses to detach the listeners after it has
 * nulled the fragment's fields. All five click listeners forward to the single
 * target.onViewClicked, so the fragment tells the views apart by the clicked view.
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

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind(), so a second unbind() call can be detected and rejected.
   */
  private LoginFragment target;

  /**
   * Kept in its own field, apart from the fragment's field, so unbind() can remove this view's
   * listener even after the fragment field has been nulled.
   */
  private View linForgetPasswordView;

  private View tvTermsAndConditionView;

  private View btnLoginView;

  private View btnNewAccountView;

  private View bntJoinAsAVisitorView;

  /**
   * Each lookup is required: a missing id, or a view that is not of the cast type, throws at once.
   * The quoted text names the field and method in that error message.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for every clickable view: find it, cast it into the fragment, remember
    // it, then attach a listener.
    View view;
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_forget_password, "field 'linForgetPassword' and method 'onViewClicked'");
    target.linForgetPassword = Utils.castView(view, R.id.lin_forget_password, "field 'linForgetPassword'", LinearLayout.class);
    linForgetPasswordView = view;
    // The debouncing listener turns a burst of rapid taps into a single doClick, so onViewClicked
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_and_condition, "field 'tvTermsAndCondition' and method 'onViewClicked'");
    target.tvTermsAndCondition = Utils.castView(view, R.id.tv_terms_and_condition, "field 'tvTermsAndCondition'", LinearLayout.class);
    tvTermsAndConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_account, "field 'btnNewAccount' and method 'onViewClicked'");
    target.btnNewAccount = Utils.castView(view, R.id.btn_new_account, "field 'btnNewAccount'", Button.class);
    btnNewAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_join_as_a_visitor, "field 'bntJoinAsAVisitor' and method 'onViewClicked'");
    target.bntJoinAsAVisitor = Utils.castView(view, R.id.bnt_join_as_a_visitor, "field 'bntJoinAsAVisitor'", TextView.class);
    bntJoinAsAVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Unbinding twice throws here rather than failing later on the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.etPhone = null;
    target.etPassword = null;
    target.linForgetPassword = null;
    target.tvTermsAndCondition = null;
    target.btnLogin = null;
    target.btnNewAccount = null;
    target.bntJoinAsAVisitor = null;

    // Listeners are detached from the stored views because the fragment's view fields have already
    // been cleared above.
    linForgetPasswordView.setOnClickListener(null);
    linForgetPasswordView = null;
    tvTermsAndConditionView.setOnClickListener(null);
    tvTermsAndConditionView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnNewAccountView.setOnClickListener(null);
    btnNewAccountView = null;
    bntJoinAsAVisitorView.setOnClickListener(null);
    bntJoinAsAVisitorView = null;

    // The parent's bindings are released last, after this class's own bindings.
    super.unbind();
  }
}
