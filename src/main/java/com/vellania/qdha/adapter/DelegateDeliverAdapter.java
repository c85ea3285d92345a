/*
 * Lists orders, each row showing a place image and name, two distances and a time. A reference
 * point fixed at construction in lat and lng is used for the first distance, from that point to
 * the order's from coordinates. The second distance runs from the from coordinates to the to
 * coordinates. Item data and the context come from GenericAdapter through getItem and getContext.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.service.WebService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DelegateDeliverAdapter extends GenericAdapter<OrderItem> {
    /**
     * Reference point for the first distance in every row; it is set once and not changed here.
     */
    private double lat, lng;

    public DelegateDeliverAdapter(ArrayList<OrderItem> data, Context context, GenericItemClickCallback<OrderItem> genericItemClickCallback, double lat, double lng) {
        super(data, context, genericItemClickCallback);
        this.lat = lat;
        this.lng = lng;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DelegateDeliverHolder(LayoutInflater.from(getContext()).inflate(R.layout.delegate_deliver_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, then this holder fills its own views.
        super.onBindViewHolder(holder, position);
        ((DelegateDeliverHolder) holder).bindData(position);
    }

    public class DelegateDeliverHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_market_image)
        CircleImageView ivMarketImage;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_first_distance)
        TextView tvFirstDistance;

        @BindView(R.id.tv_socend_distance)
        TextView tvSocendDistance;

        @BindView(R.id.tv_name)
        TextView tvName;

        public DelegateDeliverHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int pos) {
            OrderItem orderItem = getItem(pos);
            // A null item leaves the recycled row showing its previous values.
            if (orderItem != null) {
                Glide.with(getContext()).load(WebService.url(orderItem.getPlaceImage())).into(ivMarketImage);
                tvName.setText(orderItem.getPlaceName());
                // The cast truncates the raw distance before integer division by 1000, so 2750.9
                // becomes 2750 and shows "2 Km". Any coordinate string that is null or non-numeric
                // makes parseDouble throw.
                tvFirstDistance.setText(String.valueOf((int) AppUtils.distance(lat, lng, Double.parseDouble(orderItem.getFromLat()), Double.parseDouble(orderItem.getFromLng()))/1000) + " Km");
                tvSocendDistance.setText(String.valueOf((int) AppUtils.distance(Double.parseDouble(orderItem.getFromLat()), Double.parseDouble(orderItem.getFromLng()), Double.parseDouble(orderItem.getToLat()), Double.parseDouble(orderItem.getToLng()))/1000) + " Km");
                tvTime.setText(orderItem.getTime() + " Hr");
            }
        }
    }
}
