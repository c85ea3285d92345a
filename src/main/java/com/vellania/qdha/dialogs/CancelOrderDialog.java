/*
 * Lets the user cancel one order by calling the server's cancel endpoint with the typed reason.
 * show puts the order id in a new instance's arguments, which a rebuild by the system keeps, and
 * the FinishOrder callback in a field, which it does not. The cancel button sends the request, and
 * the back button only dismisses. Only a successful cancel calls the callback, when there is one.
 */
package com.vellania.qdha.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelOrderDialog extends BaseDialogFragment {
    private static final String ORDER_ID = "order_id";

    @BindView(R.id.et_cancel_reason)
    EditText etCancelReason;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_back)
    Button btnBack;
    private Unbinder unbinder;
    /**
     * Read from the arguments that show sets, and sent to the server as the order to cancel.
     */
    private int orderId;

    FinishOrder finishOrder;

    public static void show(FragmentManager fragmentManager, int order_id, FinishOrder finishOrder) {
        CancelOrderDialog cancelOrderDialog = new CancelOrderDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ORDER_ID, order_id);
        cancelOrderDialog.setArguments(arguments);
        cancelOrderDialog.finishOrder = finishOrder;
        cancelOrderDialog.show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cancel_order_dialog, container, false);
        // Binding fills the annotated fields and wires both buttons to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        orderId = getArguments().getInt(ORDER_ID);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel_order, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_order:
                cancelOrder();
                break;
            case R.id.btn_back:
                dismiss();
                break;
        }
    }

    private void cancelOrder() {
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // The token comes from the stored customer item, and the request runs asynchronously, so
        // the callbacks below fire later.
        WebService.getApi().cancelOrder(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), String.valueOf(orderId), etCancelReason.getText().toString()).enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<NormalResponseModel> call, @NonNull Response<NormalResponseModel> response) {
                // Loading is hidden for every response before the body is checked. A null body,
                // which Retrofit gives for a non-success HTTP code, shows nothing further, nor does
                // an answer that comes after the dialog's view is gone (dismissed or rebuilt).
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                if (getView() == null) {
                    return;
                }
                NormalResponseModel model = response.body();
                if (model != null) {
                    // Only status 200 inside the body counts as success. Any other value shows the
                    // server's message and leaves the dialog open so the user can try again.
                    if (model.getStatus() == 200) {
                        AppUtils.showSuccessToast(getContext(), getString(R.string.order_canceled_successfully));
                        dismiss();
                        // A dialog rebuilt by the system has no callback; its page stays open.
                        if (finishOrder != null) {
                            finishOrder.finishOrder();
                        }
                    } else {
                        AppUtils.showFailureToast(getContext(), model.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NormalResponseModel> call, @NonNull Throwable t) {
                // A network failure swaps the loading view for the retry state, whose action
                // reruns cancelOrder with the same order id.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog dialog) {
                        cancelOrder();
                    }
                });
            }
        });
    }

    public interface FinishOrder {
        void finishOrder();
    }
}
