/*
 * Lists the logged-in customer's finished orders from the API and shows an empty-state text when
 * there are none. Building the view creates the adapter and starts a load. onStart loads again
 * while the list is missing or empty, and otherwise hands the cached list back to the adapter.
 * Tapping an order opens its offers screen.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class FinishOrdersFragment extends BaseFragment implements GenericItemClickCallback<OrderItem> {

  @BindView(R.id.orders_recycler)
  RecyclerView ordersRecycler;
  @BindView(R.id.no_data_layout_text)
  TextView noDataLayoutText;
  private Unbinder unbinder;
  private MyOrderAdapter adapter;
  private ArrayList<OrderItem> orderItems;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.finish_order_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    initRecycler();
    return view;
  }

  private void initRecycler() {
    ordersRecycler.setHasFixedSize(true);
    ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    // orderItems is still null when the first view is built; data reaches the adapter later
    // through updateData.
    adapter = new MyOrderAdapter(orderItems, getActivity(), this, 1);
    ordersRecycler.setAdapter(adapter);
    // With onStart following, the first display sends two requests, because orderItems stays empty
    // until a response arrives.
    getData();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (orderItems == null || orderItems.isEmpty())
      getData();
    else
      adapter.updateData(orderItems);


  }

  private void getData() {
    // Reset to an empty list before the request, so until the response arrives onStart treats the
    // data as missing.
    orderItems = new ArrayList<>();
    WebService.getApi().getFinishedOrder(Controller.getInstance().getPrefManager().getCustomerItem().getToken(),
            LocaleHelper.getLanguage(getContext())).enqueue(new Callback<GetOrdersResponse>() {
      @Override
      public void onResponse(Call<GetOrdersResponse> call, Response<GetOrdersResponse> response) {
        // The loading state is set to done for any response, even an error status.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
        GetOrdersResponse ordersResponse = response.body();
        // A null body or a status other than 200 changes nothing on screen; the else below belongs
        // to the inner data check.
        if (ordersResponse != null && ordersResponse.getStatus() == 200)
          if (ordersResponse.getData() != null && !ordersResponse.getData().isEmpty()) {
            ordersRecycler.setVisibility(View.VISIBLE);
            showNoDataLayout(false);
            orderItems = ordersResponse.getData();
            adapter.updateData(orderItems);
          } else {
            ordersRecycler.setVisibility(View.GONE);
            showNoDataLayout(true);
          }
      }

      @Override
      public void onFailure(Call<GetOrdersResponse> call, Throwable t) {
        // The dialog's action retries the whole request.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
          @Override
          public void onClick(MessageActionDialog dialog) {
            getData();
          }
        });
      }
    });
  }

  public static FinishOrdersFragment getInstance() {
    return new FinishOrdersFragment();
  }


  @Override
  public void onItemClicked(OrderItem item) {
    activity().showFragment(OffersFragment.getInstance(item), true);
  }

  @Override
  public int getTitleStringId() {
    return R.string.my_orders;
  }
}
