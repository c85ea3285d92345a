/*
 * Confirms that an order was sent and offers a single button leading to MainActivity.
 */
package com.vellania.qdha.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.MainActivity;

public class OrderSentDialog extends BaseDialogFragment {
    @BindView(R.id.btn_my_orders)
    Button btnMyOrders;
    private Unbinder unbinder;

    public static void show(FragmentManager fragmentManager, int order_id) {
        OrderSentDialog orderSentDialog = new OrderSentDialog();
        orderSentDialog.show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ordet_sent_dialog, container, false);
        // Binding wires btn_my_orders to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_my_orders)
    public void onViewClicked() {
        // Starts MainActivity with 0 as its second argument, then finishes the host activity and
        // closes this dialog. Finishing the host means back navigation does not return to that
        // screen.
        startActivity(MainActivity.show(getContext(), 0));
        getActivity().finish();
        dismiss();
    }
}
