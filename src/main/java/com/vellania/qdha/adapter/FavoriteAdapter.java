/*
 * Shows favorite technicians in a RecyclerView, with each row displaying the name, job id, photo
 * and rating. A tap on a row's heart area hands that item to a callback for removal. Rows are
 * inflated from the fav_item layout, and ButterKnife binds their views in the holder constructor.
 * onBindViewHolder then fills each row from the item at its position. The removal itself is left
 * to the RemoveFromWishList implementation passed in; the adapter never changes its own list here.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.TechnicianItem;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FavoriteAdapter extends GenericAdapter<TechnicianItem> {
    /**
     * Receives taps on a row's heart area. It is called without a null check, so it must be set
     * whenever rows can be tapped.
     */
    private RemoveFromWishList removeFromWishList;

    public FavoriteAdapter(ArrayList<TechnicianItem> itemList, Context ctx, GenericItemClickCallback<TechnicianItem> genericItemClickCallback, RemoveFromWishList removeFromWishList) {
        super(itemList, ctx, genericItemClickCallback);
        this.removeFromWishList = removeFromWishList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached, because
        // RecyclerView attaches rows itself.
        return new TechnicianHolder(LayoutInflater.from(getContext()).inflate(R.layout.fav_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((TechnicianHolder) holder).bindData(position);
    }

    public class TechnicianHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_technician)
        ImageView ivTechnician;

        @BindView(R.id.tv_technician_name)
        TextView tvTechnicianName;

        @BindView(R.id.tv_technician_job)
        TextView tvTechnicianJob;

        @BindView(R.id.productRated)
        MaterialRatingBar productRated;

        @BindView(R.id.iv_fav)
        ImageView ivFav;

        @BindView(R.id.lin_fav)
        LinearLayout linFav;

        public TechnicianHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            final TechnicianItem item = getItem(position);
            // For a null item nothing is set, so a recycled row keeps its previous text, image,
            // rating and click listener.
            if (item != null) {
                // The job is shown as its numeric id turned into text. Passing the int straight to
                // setText would make Android read it as a string resource id.
                tvTechnicianJob.setText(String.valueOf(item.getJob_id()));
                tvTechnicianName.setText(item.getName());
                Glide.with(getContext()).load(item.getImage()).into(ivTechnician);
                productRated.setRating(item.getRate());

                linFav.setOnClickListener((View view) -> {
                    // The heart ImageView is passed along with the item so the callback can act on
                    // this row's icon.
                    removeFromWishList.removeFromWishList(item, ivFav);
                });
            }
        }
    }

    /**
     * Implemented by the caller to handle a removal request for one item and its heart icon.
     */
    public interface RemoveFromWishList {
        void removeFromWishList(TechnicianItem item, ImageView ivFav);
    }

}
