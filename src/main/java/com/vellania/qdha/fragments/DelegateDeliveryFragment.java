/*
 * Shows new orders available to a delegate and reports the delegate's position. When the view is
 * created, it builds a GPSTracker, sends the current latitude and longitude to the server without
 * acting on the reply, and sets up a DelegateDeliverAdapter seeded with the same coordinates. It
 * then requests the new orders using the saved token. A 200 response with orders feeds the
 * adapter, an empty one switches to the no-data layout, and a failure shows a dialog whose action
 * retries. Selecting an order opens AddOfferFragment for that order.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.adapter.DelegateDeliverAdapter;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.items.StepItem;
import com.vellania.qdha.models.resposes.GetOrdersResponse;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DelegateDeliveryFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class DelegateDeliveryFragment extends BaseFragment implements GenericItemClickCallback<OrderItem> {

    @BindView(R.id.orders_recycler)
    RecyclerView ordersRecycler;
    @BindView(R.id.no_data_layout_text)
    TextView noDataLayoutText;
    private DelegateDeliverAdapter adapter;
    private ArrayList<OrderItem> orderItems;
    /**
     * Created in onCreateView before any location is read. Both updateLocation and initRecycler
     * read its location, so both depend on it existing.
     */
    private GPSTracker gpsTracker;
    private ArrayList<StepItem.EndLocationItem> endLocationItems;
    private ArrayList<StepItem.StartLocation> startLocations;
    private ArrayList<String> lat;
    private ArrayList<String> lng;
    private Unbinder unbinder;

    public static DelegateDeliveryFragment getInstance() {
        return new DelegateDeliveryFragment();
    }

    public DelegateDeliveryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.delegate_delivery_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before the two calls below, because both call gpsTracker.getLocation().
        gpsTracker = new GPSTracker(getContext());
        updateLocation();
        initRecycler();
        return view;
    }

    private void updateLocation() {
        // Coordinates are sent as decimal strings produced by String.valueOf on the doubles; for
        // example, 24.5 is sent as "24.5". The location is read separately for latitude and for
        // longitude.
        WebService.getApi().updateLocation(Controller.getInstance().getPrefManager().getCustomerItem().getToken()
                , String.valueOf(gpsTracker.getLocation().getLatitude())
                , String.valueOf(gpsTracker.getLocation().getLongitude())).
                enqueue(new Callback<NormalResponseModel>() {
                    // Neither callback changes the screen. The update is sent once each time the
                    // view is created, and its result is not checked.
                    @Override
                    public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {

                    }

                    @Override
                    public void onFailure(Call<NormalResponseModel> call, Throwable t) {

                    }
                });
    }

    private void initRecycler() {
        ordersRecycler.setHasFixedSize(true);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The coordinates are read once here and passed to the adapter's constructor. orderItems
        // is still null at this point, so the list arrives later through updateData.
        adapter = new DelegateDeliverAdapter(orderItems, getContext(), this
                , gpsTracker.getLocation().getLatitude()
                , gpsTracker.getLocation().getLongitude());
        ordersRecycler.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // showConnectionLoading is called with STATE_LOADING before the request and with
        // STATE_DONE once any response arrives, including one whose status is not 200.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        WebService.getApi().getNewOrdersForDelegate(Controller.getInstance().getPrefManager().getCustomerItem().getToken())
                .enqueue(new Callback<GetOrdersResponse>() {
                    @Override
                    public void onResponse(Call<GetOrdersResponse> call, Response<GetOrdersResponse> response) {
                        GetOrdersResponse responseBody = response.body();
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                        // An answer that comes after the view is gone is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // Only a non-null body with status 200 updates the screen. Any other
                        // status leaves the list and layout unchanged.
                        if (responseBody != null && responseBody.getStatus() == 200) {
                            if (responseBody.getData() != null && !responseBody.getData().isEmpty()) {
                                // Unlike the active-orders screen, orderItems is not cleared
                                // before the request, so the previous data stays until a
                                // successful response replaces it.
                                orderItems = responseBody.getData();
                                ordersRecycler.setVisibility(View.VISIBLE);
                                showNoDataLayout(false);
                                adapter.updateData(orderItems);
                            } else {
                                // An empty list hides the recycler, and the success branch above
                                // makes it visible again when orders return.
                                ordersRecycler.setVisibility(View.GONE);
                                showNoDataLayout(true);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<GetOrdersResponse> call, Throwable t) {
                        // The dialog action calls getData again, which repeats the loading call
                        // and the whole request.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                            @Override
                            public void onClick(MessageActionDialog dialog) {
                                getData();
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public int getTitleStringId() {
        return 0;
    }

    /**
     * Reached through the callback handed to DelegateDeliverAdapter in initRecycler. The clicked
     * order is passed into AddOfferFragment.getInstance.
     */
    @Override
    public void onItemClicked(OrderItem item) {
        activity().showFragment(AddOfferFragment.getInstance(item), true);
    }
}
