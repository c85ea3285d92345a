/*
 * Shows reviews as a list, one row per rating, with the reviewer's picture and name, the star
 * rating and the written feedback. onBindViewHolder hands each position to RatesHolder.bindData
 * after the base class's own binding.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.RateItem;
import com.vellania.qdha.service.WebService;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatesAdapter extends GenericAdapter<RateItem> {
    public RatesAdapter(ArrayList<RateItem> itemList, Context context, GenericItemClickCallback<RateItem> genericItemClickCallback) {
        super(itemList, context, genericItemClickCallback);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.rate_item, parent, false);
        return new RatesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((RatesHolder) holder).bindData(position);
    }


    public class RatesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_technician)
        ImageView ivTechnician;
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.productRated)
        MaterialRatingBar productRated;
        @BindView(R.id.tv_customer_comment)
        TextView tvCustomerComment;

        public RatesHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

        /**
         * Leaves the row untouched when getItem gives null, so the row keeps whatever it last
         * showed.
         */
        public void bindData(int position) {


            final RateItem item = getItem(position);
            if (item != null) {
                // The rating arrives as text and is parsed, so "4.5" fills four and a half stars.
                // A null or non-numeric value makes parseFloat throw, and the rest of the row is
                // not filled.
                productRated.setRating(Float.parseFloat(item.getDataRateItem().getRate()));
                // Feedback is set on every bind, even when it is null, so the previous review's
                // text does not remain.
                tvCustomerComment.setText(item.getDataRateItem().getFeed_back());

                // Without a user the row shows the default picture and no name, so a recycled row
                // never keeps the previous reviewer.
                if (item.getUserItem() != null) {
                    // The image path is appended to the server's public folder and passed through
                    // WebService.url before loading.
                    Glide.with(getContext()).load(WebService.url("https://backend.example/public/" + item.getUserItem().getImage())).into(ivTechnician);
                    tvCustomerName.setText(item.getUserItem().getName());
                } else {
                    Glide.with(getContext()).load(R.drawable.man_user).into(ivTechnician);
                    tvCustomerName.setText(null);
                }
            }
        }
    }
}
