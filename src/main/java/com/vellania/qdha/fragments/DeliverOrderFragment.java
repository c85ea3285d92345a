/*
 * Screen for orders in delivery. It uses the same recycler and MyOrderAdapter setup as the
 * active-orders screen, but its getData makes no request: it hides the list and shows the no-data
 * layout. orderItems is only read in this class, so onStart always takes the getData branch.
 * Clicking an item opens OffersFragment for that order.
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
import com.vellania.qdha.adapter.MyOrderAdapter;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.OrderItem;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DeliverOrderFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class DeliverOrderFragment extends BaseFragment implements GenericItemClickCallback<OrderItem> {

    @BindView(R.id.orders_recycler)
    RecyclerView ordersRecycler;
    @BindView(R.id.no_data_layout_text)
    TextView noDataLayoutText;
    private MyOrderAdapter adapter;
    private ArrayList<OrderItem> orderItems;
    private Unbinder unbinder;

    public DeliverOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.deliver_order_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        initRecycler();
        return view;
    }

    private void initRecycler() {
        ordersRecycler.setHasFixedSize(true);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // orderItems is null here, so the adapter is created without data.
        adapter = new MyOrderAdapter(orderItems, getActivity(), this, 1);
        ordersRecycler.setAdapter(adapter);
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // orderItems stays null in this class, so this condition holds on every start and the
        // empty state is shown again.
        if (orderItems == null || orderItems.isEmpty()) {
            getData();
        } else {
            adapter.updateData(orderItems);
        }
    }

    /**
     * Only changes visibility. The no-data layout itself is switched on through the inherited
     * showNoDataLayout.
     */
    private void getData() {
        ordersRecycler.setVisibility(View.GONE);
        showNoDataLayout(true);
    }

    public static DeliverOrderFragment getInstance() {
        return new DeliverOrderFragment();
    }

    /**
     * Called by MyOrderAdapter, because this fragment is passed to it as the item click callback
     * in initRecycler.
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
