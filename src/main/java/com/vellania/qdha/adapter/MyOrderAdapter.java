/*
 * Shows a list of orders as rows, each with place name and image, order id, customer name and a
 * status label chosen by the order's status id. The constructor's type picks the labels: 0 gives
 * customer-side labels, and any other value gives delivery-side labels, shows the call/chat row
 * and makes status "1" open the trip tracking screen. Data and context come from GenericAdapter
 * through getItem and getContext. onBindViewHolder lets the base adapter handle the row first, and
 * the holder then fills its views. Call and chat taps start a phone call or ChatActivity for the
 * bound order.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.ChatActivity;
import com.vellania.qdha.activities.TrackingMapDeliveryActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.service.WebService;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyOrderAdapter extends GenericAdapter<OrderItem> {

    /**
     * 0 selects the customer-side labels; every other value selects the delivery side. It is also
     * passed on to ChatActivity.
     */
    private int type;

    public MyOrderAdapter(ArrayList<OrderItem> data, Context context, GenericItemClickCallback<OrderItem> clickCallback, int type) {
        super(data, context, clickCallback);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_item, parent, false);
        return new MyOrdersHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base handling runs before bindData, so anything bindData sets on the same views is
        // applied last.
        super.onBindViewHolder(holder, position);
        ((MyOrdersHolder) holder).bindData(position);
    }

    /**
     * Inner rather than static so bindData can reach the adapter's getItem, getContext and type.
     */
    public class MyOrdersHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_market)
        TextView tvOrderMarket;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.iv_technician)
        ImageView ivTechnician;
        @BindView(R.id.box_number)
        TextView boxNumber;
        @BindView(R.id.tv_user_number)
        TextView tvUserNumber;
        @BindView(R.id.productRated)
        MaterialRatingBar productRated;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.lin_order_status)
        LinearLayout linOrderStatus;
        @BindView(R.id.lin_connect_container)
        LinearLayout linConnectContainer;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.iv_chat)
        ImageView ivChat;

        public MyOrdersHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the binding class, which must succeed before
            // bindData touches any of them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Views are recycled, so anything set only on some branches (the visible call/chat row)
         * stays on a reused holder until something sets it again; the status row is shown on each
         * bind and hidden again for status "4", and the start-trip listener is cleared on each
         * delivery-side bind and set again for status "1".
         */
        public void bindData(int position) {
            final OrderItem item = getItem(position);
            if (item != null) {
                Log.i("user_order_id", String.valueOf(item.getId()));
                tvOrderMarket.setText(item.getPlaceName());
                // A null or empty image path loads the app logo instead, so a reused holder never
                // keeps the previous order's picture.
                if (item.getPlaceImage() != null && !item.getPlaceImage().equals("")) {
                    Glide.with(getContext()).load(WebService.url(item.getPlaceImage())).into(ivTechnician);
                } else {
                    Glide.with(getContext()).load(R.drawable.logo).into(ivTechnician);
                }
                tvOrderNumber.setText(String.valueOf(item.getId()));
                if (item.getUserItem() != null) {
                    tvUserNumber.setText(item.getUserItem().getName());
                }
                linOrderStatus.setVisibility(View.VISIBLE);
                if (type == 0) {
                    // Status ids are compared as strings; a value outside "0" to "4" sets no text,
                    // so the label keeps whatever it showed before.
                    if (item.getStatusId().equals("0")) {
                        tvOrderStatus.setText(R.string.no_offers_yet);
                    } else if (item.getStatusId().equals("1")) {
                        tvOrderStatus.setText(R.string.show_offers);
                    } else if (item.getStatusId().equals("2")) {
                        tvOrderStatus.setText(R.string.offer_accepted);
                    } else if (item.getStatusId().equals("3")) {
                        tvOrderStatus.setText(R.string.finished);
                    } else if (item.getStatusId().equals("4")) {
                        linOrderStatus.setVisibility(View.GONE);
                    }
                } else {
                    // Turns off clickability of the whole row on the delivery side, after the base
                    // bind has run.
                    itemView.setClickable(false);
                    linConnectContainer.setVisibility(View.VISIBLE);
                    tvOrderStatus.setOnClickListener(null);
                    if (item.getStatusId().equals("0")) {
                        tvOrderStatus.setText(R.string.new_order);
                    } else if (item.getStatusId().equals("1")) {
                        tvOrderStatus.setText(R.string.start_trip);
                        tvOrderStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order captured at bind time is handed to the tracking
                                // screen's intent builder.
                                getContext().startActivity(TrackingMapDeliveryActivity.show(getContext(), item));
                            }
                        });
                    } else if (item.getStatusId().equals("2")) {
                        tvOrderStatus.setText(R.string.order_delivered);
                    } else if (item.getStatusId().equals("3")) {
                        tvOrderStatus.setText(R.string.finished);
                    } else if (item.getStatusId().equals("4")) {
                        linOrderStatus.setVisibility(View.GONE);
                    }
                }

                // Without a user there is no number to call, and the tap does nothing.
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getUserItem() != null)
                            AppUtils.callPhoneNumber(getContext(), item.getUserItem().getPhone());
                    }
                });
                // Passes type along so the chat screen is opened for the same side of the order as
                // this list.
                ivChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(ChatActivity.show(getContext(), item, type));
                    }
                });

            }
        }
    }
}
