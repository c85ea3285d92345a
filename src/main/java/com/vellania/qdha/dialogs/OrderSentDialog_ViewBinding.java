/*
 * Links OrderSentDialog to its layout. The constructor finds the my-orders button, stores it in
 * the dialog and forwards its debounced clicks to the no-argument onViewClicked, and unbind undoes
 * both.
 */
package com.vellania.qdha.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class OrderSentDialog_ViewBinding implements Unbinder {
    private OrderSentDialog target;

    /**
     * Held only so unbind can detach the listener after the dialog's field is cleared.
     */
    private View view7f08007c;

    public OrderSentDialog_ViewBinding(OrderSentDialog target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.btn_my_orders, "field 'btnMyOrders' and method 'onViewClicked'");
        target.btnMyOrders = Utils.castView(view, R.id.btn_my_orders, "field 'btnMyOrders'", Button.class);
        view7f08007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderSentDialog target = this.target;
        // Clearing target first makes any second call fail here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnMyOrders = null;

        view7f08007c.setOnClickListener(null);
        view7f08007c = null;
    }
}
