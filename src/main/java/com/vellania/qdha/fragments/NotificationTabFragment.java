/*
 * Shows a vertical list of order items in a RecyclerView through a NotificationAdapter, with
 * ButterKnife binding the view when the layout is inflated. onCreateView binds the views before
 * initRecycler runs, because initRecycler uses rvNotification, and onDestroyView releases that
 * binding through the stored Unbinder.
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

public class NotificationTabFragment extends BaseFragment implements GenericItemClickCallback<OrderItem> {

    private ArrayList<OrderItem> orderItems;
    private NotificationAdapter notificationAdapter;
    private Unbinder unbinder;
    @BindView(R.id.rv_notification)
    RecyclerView rvNotification;

    @Override
    public int getTitleStringId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_tab_fragment, container, false);
        // Binding must come before initRecycler, because rvNotification stays null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        initRecycler();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears rvNotification, and a second unbind without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void initRecycler() {
        rvNotification.setHasFixedSize(true);
        rvNotification.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is passed as the click callback, so a tapped row reaches
        // onItemClicked.
        notificationAdapter = new NotificationAdapter(orderItems, getContext(), this,"technician");
        rvNotification.setAdapter(notificationAdapter);
    }

    @Override
    public void onItemClicked(OrderItem orderItem) {

    }
}
