/*
 * Binds RegisterFragment's views: the constructor looks each one up by id in the inflated layout,
 * casts it to its field type and assigns it to the fragment, and a missing or mistyped view throws
 * right away. The picture and the register button also get a click listener that calls
 * onViewClicked, which tells them apart by view id. unbind undoes all of this: it nulls the
 * fragment's fields, removes both listeners, then lets the base binding clear its own part.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds RegisterFragment's views; the picture and the register button both go to its single
 * onViewClicked handler.
 */
public class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private RegisterFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View ivRegisterImageView;

    private View btnRegisterView;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        // The base binding binds BaseFragment's own views first.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_register_image, "field 'ivRegisterImage' and method 'onViewClicked'");
        target.ivRegisterImage = Utils.castView(view, R.id.iv_register_image, "field 'ivRegisterImage'", CircleImageView.class);
        ivRegisterImageView = view;
        // The debouncing listener ignores a tap that arrives straight after another, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
        target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'etRegisterEmail'", EditText.class);
        target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
        target.etRegisterConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_register_confirm_password, "field 'etRegisterConfirmPassword'", EditText.class);
        target.spRegisterGender = Utils.findRequiredViewAsType(source, R.id.sp_register_gender, "field 'spRegisterGender'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // A second unbind fails here instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRegisterImage = null;
        target.etRegisterName = null;
        target.etRegisterEmail = null;
        target.etRegisterPassword = null;
        target.etRegisterConfirmPassword = null;
        target.spRegisterGender = null;
        target.btnRegister = null;

        // Listeners are removed so the views no longer reach the fragment through them.
        ivRegisterImageView.setOnClickListener(null);
        ivRegisterImageView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;

        // The base part is cleared last, after this class's own fields.
        super.unbind();
    }
}
