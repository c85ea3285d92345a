/*
 * Sets up the notifications screen with a recycler and adapter, then getData shows the empty
 * layout. getData makes no request: it hides the recycler and shows the no-data layout, so the
 * screen shows the empty state each time its view is created.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.adapter.NotificationAdapter;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.OrderItem;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment implements GenericItemClickCallback<OrderItem> {

    private Unbinder unbinder;
    @BindView(R.id.rv_notification)
    RecyclerView rvNotification;
    private NotificationAdapter notificationAdapter;
    private ArrayList<OrderItem> orderItems;

    public NotificationFragment() {
    }

    public static NotificationFragment getInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notification_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        rvNotification.setHasFixedSize(true);
        rvNotification.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with orderItems, which nothing in this class fills.
        notificationAdapter = new NotificationAdapter(orderItems, getContext(), this, "user");
        rvNotification.setAdapter(notificationAdapter);
        getData();
    }

    private void getData() {
        // Shows the empty state and removes the recycler from layout, the same pair of calls the
        // other list screens make for an empty reply.
        showNoDataLayout(true);
        rvNotification.setVisibility(View.GONE);
    }

    @Override
    public int getTitleStringId() {
        return R.string.notifications;
    }

    /**
     * Taps on notification rows do nothing here.
     */
    @Override
    public void onItemClicked(OrderItem item) {

    }
}
