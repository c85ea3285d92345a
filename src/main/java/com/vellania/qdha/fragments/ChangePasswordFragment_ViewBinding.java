/*
 * Binds ChangePasswordFragment's three password fields and save button after the base binding has
 * set the empty-state views, and forwards save clicks to the fragment's onViewClicked(). unbind()
 * clears the fields, detaches the listener, then calls the base unbind; a second call throws
 * IllegalStateException.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class ChangePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ChangePasswordFragment target;

    /**
     * Holds the save button so unbind() can detach its listener.
     */
    private View view2131230739;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        super(target, source);

        this.target = target;

        // Missing or wrongly typed views throw here, so the layout must define all four ids.
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etReNewPassword = Utils.findRequiredViewAsType(source, R.id.et_re_new_password, "field 'etReNewPassword'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view2131230739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etReNewPassword = null;
        target.btnSave = null;

        // Without this, the listener would keep a reference to the fragment through the view.
        view2131230739.setOnClickListener(null);
        view2131230739 = null;

        super.unbind();
    }
}
