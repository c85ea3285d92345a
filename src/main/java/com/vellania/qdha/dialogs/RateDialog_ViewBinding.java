/*
 * Links RateDialog to its layout. The constructor resolves the label, rating bar, review field and
 * rate button by id, stores them in the dialog and sends debounced rate-button clicks to
 * onViewClicked. unbind clears them again.
 */
package com.vellania.qdha.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RateDialog_ViewBinding implements Unbinder {
    private RateDialog target;

    /**
     * Only the rate button gets a listener, so it is the one view kept here for unbind.
     */
    private View view7f080082;

    public RateDialog_ViewBinding(RateDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not the given class,
        // naming the field in the message.
        target.tvTechnicianName = Utils.findRequiredViewAsType(source, R.id.tv_technician_name, "field 'tvTechnicianName'", TextView.class);
        target.rateProduct = Utils.findRequiredViewAsType(source, R.id.rateProduct, "field 'rateProduct'", MaterialRatingBar.class);
        target.etReview = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'etReview'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_rate, "field 'btnRate' and method 'onViewClicked'");
        target.btnRate = Utils.castView(view, R.id.btn_rate, "field 'btnRate'", Button.class);
        view7f080082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RateDialog target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTechnicianName = null;
        target.rateProduct = null;
        target.etReview = null;
        target.btnRate = null;

        view7f080082.setOnClickListener(null);
        view7f080082 = null;
    }
}
