/*
 * Lists the delegate's orders. Once the view is bound, it attaches a MyOrderAdapter to the
 * recycler and requests the orders from the web API, passing the saved customer token and the
 * current language. A 200 response with a non-empty list replaces orderItems and pushes it into
 * the adapter. An empty list hides the recycler and shows the no-data layout instead. A failed
 * request shows a dialog whose action repeats the request. onStart requests again while nothing is
 * loaded, and otherwise only re-feeds the cached list to the adapter.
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
import com.vellania.qdha.adapter.MyOrderAdapter;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.helper.LocaleHelper;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.resposes.GetOrdersResponse;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class DelegateActiveOrdersFragment extends BaseFragment implements GenericItemClickCallback<OrderItem> {

    @BindView(R.id.orders_recycler)
    RecyclerView ordersRecycler;
    @BindView(R.id.no_data_layout_text)
    TextView noDataLayoutText;
    private MyOrderAdapter adapter;
    /**
     * Latest order list. It is null before the first request, reset to an empty list each time a
     * request starts, and replaced by the response data on success.
     */
    private ArrayList<OrderItem> orderItems;
    private Unbinder unbinder;

    public DelegateActiveOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.delegate_active_order_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        initRecycler();
        return view;
    }

    private void initRecycler() {
        ordersRecycler.setHasFixedSize(true);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // orderItems is still null when the adapter is created on first creation. Real data
        // reaches the adapter only later, through updateData.
        adapter = new MyOrderAdapter(orderItems, getActivity(), this, 1);
        ordersRecycler.setAdapter(adapter);
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A list that is null or empty counts as not loaded and triggers a request. A loaded list
        // is handed back to the adapter without any network call.
        if (orderItems == null || orderItems.isEmpty()) {
            getData();
        } else {
            adapter.updateData(orderItems);
        }
    }

    private void getData() {
        // The list is reset before the request, so until a response arrives it reads as empty, and
        // onStart in that window requests again.
        orderItems = new ArrayList<>();
        WebService.getApi().getDelegateOrder(Controller.getInstance().getPrefManager().
                getCustomerItem().getToken(), LocaleHelper.getLanguage(getContext()))
                .enqueue(new Callback<GetOrdersResponse>() {
                    @Override
                    public void onResponse(Call<GetOrdersResponse> call, Response<GetOrdersResponse> response) {
                        // showConnectionLoading is called with STATE_DONE as soon as any response
                        // arrives, whatever its status.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                        GetOrdersResponse responseBody = response.body();
                        // Only a non-null body with status 200 changes the screen. Any other
                        // status leaves the current list and visibility as they were.
                        if (responseBody != null && responseBody.getStatus() == 200) {
                            if (responseBody.getData() != null && !responseBody.getData().isEmpty()) {
                                // The recycler is made visible again here because an earlier empty
                                // response may have set it to GONE.
                                ordersRecycler.setVisibility(View.VISIBLE);
                                showNoDataLayout(false);
                                orderItems = responseBody.getData();
                                adapter.updateData(orderItems);
                            } else {
                                ordersRecycler.setVisibility(View.GONE);
                                showNoDataLayout(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOrdersResponse> call, Throwable t) {
                        // The dialog action reruns the whole of getData, including resetting
                        // orderItems to an empty list.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                            @Override
                            public void onClick(MessageActionDialog dialog) {
                                getData();
                            }
                        });
                    }
                });
    }

    public static DelegateActiveOrdersFragment getInstance() {
        return new DelegateActiveOrdersFragment();
    }

    /**
     * Called by MyOrderAdapter, because this fragment was passed to it as the
     * GenericItemClickCallback in initRecycler.
     */
    @Override
    public void onItemClicked(OrderItem item) {
        activity().showFragment(OffersFragment.getInstance(item), true);
    }

    @Override
    public int getTitleStringId() {
        return R.string.my_orders;
    }
}
