/*
 * Connects CancelOrderDialog to its inflated layout. The constructor looks up each view by id,
 * stores it in the dialog's fields and routes both button clicks to onViewClicked. unbind later
 * clears those fields and listeners.
 */
package com.vellania.qdha.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class CancelOrderDialog_ViewBinding implements Unbinder {
    private CancelOrderDialog target;

    /**
     * Kept so unbind can remove the listener from the cancel-order button.
     */
    private View view7f080075;
    private View view7f080073;

    public CancelOrderDialog_ViewBinding(CancelOrderDialog target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, throws with the quoted field name in the
        // message.
        target.etCancelReason = Utils.findRequiredViewAsType(source, R.id.et_cancel_reason, "field 'etCancelReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
        target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
        view7f080075 = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        view7f080073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelOrderDialog target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCancelReason = null;
        target.btnCancelOrder = null;
        target.btnBack = null;

        view7f080075.setOnClickListener(null);
        view7f080075 = null;
        view7f080073.setOnClickListener(null);
        view7f080073 = null;
    }
}
