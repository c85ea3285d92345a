/*
 * Lists the customer's orders and keeps the last non-empty result in orderItems as a cache. The
 * request starts from initRecycler during onCreateView. onStart issues it again whenever the cache
 * is empty; when the cache is filled, onStart only replays it into the adapter. getData resets the
 * cache to empty at the start of every request, so an answer that fails or is dropped leaves it
 * empty for the next onStart. Tapping an order opens either a rating dialog or the offers screen.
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
import com.vellania.qdha.dialogs.RateDialog;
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

public class MyOrdersFragment extends BaseFragment implements GenericItemClickCallback<OrderItem> {
    private Unbinder unbinder;
    @BindView(R.id.orders_recycler)
    RecyclerView ordersRecycler;
    private MyOrderAdapter adapter;
    /**
     * Null before the first request; empty while a request is pending or after an empty reply;
     * otherwise the last list the server returned.
     */
    private ArrayList<OrderItem> orderItems;
    @BindView(R.id.no_data_layout_text)
    TextView noDataLayoutText;

    public MyOrdersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_orders_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        ordersRecycler.setHasFixedSize(true);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyOrderAdapter(orderItems, getActivity(), this, 0);
        ordersRecycler.setAdapter(adapter);
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, returning from the offers screen with five cached orders refills the
        // adapter without a request; with none cached, a new request starts.
        if (orderItems == null || orderItems.isEmpty()) {
            getData();
        } else {
            adapter.updateData(orderItems);
        }
    }

    private void getData() {
        // Reset before the call, so only a successful non-empty reply fills the cache again.
        orderItems = new ArrayList<>();
        WebService.getApi().getOrders(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), LocaleHelper.getLanguage(getContext())).enqueue(new Callback<GetOrdersResponse>() {
            @Override
            public void onResponse(Call<GetOrdersResponse> call, Response<GetOrdersResponse> response) {
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                // An answer that comes after the view is gone finds no views: it is dropped, and
                // the empty cache makes the next onStart fetch again.
                if (getView() == null) {
                    return;
                }
                GetOrdersResponse ordersResponse = response.body();
                if (ordersResponse != null) {
                    if (ordersResponse.getStatus() == 200) {
                        // A null or empty list shows the empty layout and leaves the cache empty,
                        // so the next onStart asks again.
                        if (ordersResponse.getData() != null && !ordersResponse.getData().isEmpty()) {
                            ordersRecycler.setVisibility(View.VISIBLE);
                            showNoDataLayout(false);
                            // The reply list becomes the cache, so the next onStart shows it
                            // without going to the network.
                            orderItems = ordersResponse.getData();
                            adapter.updateData(orderItems);
                        } else {
                            ordersRecycler.setVisibility(View.GONE);
                            showNoDataLayout(true);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<GetOrdersResponse> call, Throwable t) {
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog dialog) {
                        // Retry reruns the request, which resets the cache again first.
                        getData();
                    }
                });
            }
        });
    }

    public static MyOrdersFragment getInstance() {
        return new MyOrdersFragment();
    }

    @Override
    public int getTitleStringId() {
        return R.string.my_orders;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard covers a destroy that arrives when binding has not run.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Putting the literal on the left means a null status id falls to the offers branch instead of
     * throwing.
     */
    @Override
    public void onItemClicked(OrderItem item) {
        // A finished order is rated; any other opens its offers, pushed onto the back stack so
        // back returns to this list.
        if ("3".equals(item.getStatusId()))
            RateDialog.show(getChildFragmentManager(), item);
        else
            activity().showFragment(OffersFragment.getInstance(item), true);
    }
}
