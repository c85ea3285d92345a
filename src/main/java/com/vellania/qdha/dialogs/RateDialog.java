/*
 * Shows a rating form with a technician name label, a star bar, a review field and a rate button.
 * show stores the given OrderItem on a new instance before displaying it. onCreateView then
 * inflates the layout and binds the four views.
 */
package com.vellania.qdha.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.models.items.OrderItem;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RateDialog extends BaseDialogFragment {

    @BindView(R.id.tv_technician_name)
    TextView tvTechnicianName;
    @BindView(R.id.rateProduct)
    MaterialRatingBar rateProduct;
    @BindView(R.id.et_review)
    EditText etReview;
    @BindView(R.id.btn_rate)
    Button btnRate;
    private Unbinder unbinder;
    /**
     * Set by show before the dialog is displayed, and null if the dialog is created any other way.
     */
    private OrderItem orderItem;

    public static void show(FragmentManager fragmentManager, OrderItem orderItem) {
        RateDialog orderSentDialog = new RateDialog();
        orderSentDialog.orderItem = orderItem;
        orderSentDialog.show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_tecnician_dialog, container, false);
        // Binding also routes btn_rate to onViewClicked below.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @OnClick(R.id.btn_rate)
    public void onViewClicked() {

    }
}
