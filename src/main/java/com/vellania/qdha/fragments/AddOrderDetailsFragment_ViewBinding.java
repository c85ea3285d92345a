/*
 * Binds AddOrderDetailsFragment's widgets from its layout after the base binding has filled the
 * shared empty-state views, and routes clicks on the next button to the fragment's no-argument
 * onViewClicked(). unbind() clears those fields and the listener, then lets the base binding clear
 * its own; calling it a second time throws.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddOrderDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AddOrderDetailsFragment target;

    /**
     * Holds the next button so unbind() can detach its listener.
     */
    private View view2131230797;

    public AddOrderDetailsFragment_ViewBinding(final AddOrderDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type.
        target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'etDetails'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view2131230797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the fragment's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
        target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", CircleImageView.class);
        target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtToolBarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AddOrderDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDetails = null;
        target.btnNext = null;
        target.ivPlace = null;
        target.txtToolBarTitle = null;
        target.toolbar = null;

        // Removing the listener drops its reference to the fragment held through the button.
        view2131230797.setOnClickListener(null);
        view2131230797 = null;

        super.unbind();
    }
}
