/*
 * Takes a place and the order details through its arguments, lets the user pick a delivery point
 * on the map and an hour, then sends the order. The map screen reports back through sendMapData,
 * which stores the point and address in this fragment's fields and shows the address. sendOrder
 * checks, in this order, that a user is signed in, that a delivery point was picked and that an
 * hour was chosen, stopping with a message at the first failure. It then posts the customer token,
 * address, details, hour, the place's coordinates, id, name and image, and the delivery
 * coordinates. Status 200 shows the order-sent dialog, any other status shows the server message,
 * and a network failure offers a retry.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.dialogs.OrderSentDialog;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.models.items.NearbyModel;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of an order from a place: the delivery point and the time, then the order is sent
 * with the place as its pickup point.
 */
public class SetLocationAndDateFragment extends BaseFragment implements Fragment_Map.SendMapData {

    /**
     * The place the order is picked up from, read from the arguments in onCreate.
     */
    private NearbyModel nearbyModel;
    private String details;
    /**
     * Null until sendMapData; while it is null sendOrder stops with a message, and toLat and toLng
     * are still 0.
     */
    private String address;
    private double toLat;
    private double toLng;
    private TextView tvDeliveryAddress;
    private Spinner timeSpinner;

    public static SetLocationAndDateFragment getInstance(NearbyModel nearbyModel, String details) {
        SetLocationAndDateFragment fragment = new SetLocationAndDateFragment();
        // Kept in the arguments, so a fragment the system rebuilds (rotation, process death) has them too.
        Bundle bundle = new Bundle();
        bundle.putSerializable("nearbyModel", nearbyModel);
        bundle.putString("details", details);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be made through getInstance, since both values are read from its
        // arguments here.
        nearbyModel = (NearbyModel) getArguments().getSerializable("nearbyModel");
        details = getArguments().getString("details");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_location_and_date_fragment, container, false);
        ((TextView) view.findViewById(R.id.tv_set_location_title)).setText(nearbyModel.getName());
        tvDeliveryAddress = view.findViewById(R.id.tv_set_delivery_address);
        // Restores the chosen address when the view is rebuilt; before any pick the address is
        // null and the label stays empty.
        tvDeliveryAddress.setText(address);
        // Position 0 is the prompt; positions 1 to 5 are the hours sent as the order's time.
        timeSpinner = view.findViewById(R.id.sp_set_time);
        // The adapter holds the prompt and the hours in this fixed order.
        timeSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                new String[]{getString(R.string.set_location_choose_time), "1", "2", "3", "4", "5"}));
        // The map is added without replacing this fragment, which is passed as the receiver of
        // sendMapData, so the picked point lands in this same instance.
        view.findViewById(R.id.lin_set_delivery_location).setOnClickListener(v ->
                activity().showFragmentWithoutReplace(Fragment_Map.newInstance(0, 0, ParcelFragment.DELIVERY, this), true));
        view.findViewById(R.id.btn_set_send_order).setOnClickListener(v -> sendOrder());
        return view;
    }

    private void sendOrder() {
        // A guest gets the sign-in alert and nothing is sent.
        if (Controller.getInstance().getPrefManager().getCustomerItem() == null) {
            activity().CreateUserNotSignInAlertDialog(getContext());
            return;
        }
        if (address == null) {
            AppUtils.showFailureToast(getContext(), getString(R.string.set_location_no_delivery_point));
            return;
        }
        // Position 0 is the prompt, so no hour has been chosen yet.
        if (timeSpinner.getSelectedItemPosition() == 0) {
            AppUtils.showFailureToast(getContext(), getString(R.string.set_location_no_time));
            return;
        }
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // The hour is the spinner position as text; position 3 sends "3", the same as its label.
        WebService.getApi().addOrder(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), address, details,
                String.valueOf(timeSpinner.getSelectedItemPosition()),
                String.valueOf(nearbyModel.getGeometry().getLocation().getLat()), String.valueOf(nearbyModel.getGeometry().getLocation().getLng()),
                String.valueOf(toLng), String.valueOf(toLat),
                nearbyModel.getPlace_id(), nearbyModel.getName(), PlaceMainFragment.placeImage(getContext(), nearbyModel))
                .enqueue(new Callback<NormalResponseModel>() {
                    @Override
                    public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                        // Loading closes before the body is checked, so it also closes when there
                        // is no body.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                        NormalResponseModel model = response.body();
                        if (model != null) {
                            if (model.getStatus() == 200) {
                                // Shown with the child fragment manager, so the dialog belongs to
                                // this fragment.
                                OrderSentDialog.show(getChildFragmentManager(), 0);
                            } else {
                                AppUtils.showFailureToast(getContext(), model.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                            @Override
                            public void onClick(MessageActionDialog dialog) {
                                // Retry runs sendOrder again, including every check, with the
                                // current fields.
                                sendOrder();
                            }
                        });
                    }
                });
    }

    @Override
    public void sendMapData(double lat, double lng, String address, String from) {
        // Keeps the point for the next sendOrder and shows its address at once.
        this.toLat = lat;
        this.toLng = lng;
        this.address = address;
        tvDeliveryAddress.setText(address);
    }

    @Override
    public int getTitleStringId() {
        // Returns 0, the value getTitleStringId uses for no title.
        return 0;
    }
}
