/*
 * Shows a rating form with a technician name label, a star bar, a review field and a rate button.
 * show puts the given OrderItem in a new instance's arguments before displaying it, so a rebuild
 * by the system keeps it. onCreateView then inflates the layout and binds the four views.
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
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateDialog extends BaseDialogFragment {
    private static final String ORDER = "order";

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
     * Read from the arguments that show sets, so it outlives a rebuild by the system.
     */
    private OrderItem orderItem;

    public static void show(FragmentManager fragmentManager, OrderItem orderItem) {
        RateDialog rateDialog = new RateDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ORDER, orderItem);
        rateDialog.setArguments(arguments);
        rateDialog.show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_tecnician_dialog, container, false);
        // Binding also routes btn_rate to onViewClicked below.
        unbinder = ButterKnife.bind(this, view);
        orderItem = getArguments().getParcelable(ORDER);
        if (orderItem.getDelegate() != null)
            tvTechnicianName.setText(orderItem.getDelegate().getName());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Sends the stars and the review for the order's delegate; a success closes the dialog.
     */
    @OnClick(R.id.btn_rate)
    public void onViewClicked() {
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        WebService.getApi().addRate(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), orderItem.getDelegateId(),
                (int) rateProduct.getRating(), etReview.getText().toString()).enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                // An answer that comes after the dialog's view is gone (dismissed or rebuilt) is
                // dropped.
                if (getView() == null) {
                    return;
                }
                NormalResponseModel model = response.body();
                if (model != null) {
                    if (model.getStatus() == 200) {
                        AppUtils.showSuccessToast(getContext(), getString(R.string.rate_dialog_sent));
                        dismiss();
                    } else {
                        AppUtils.showFailureToast(getContext(), model.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, dialog -> onViewClicked());
            }
        });
    }
}
