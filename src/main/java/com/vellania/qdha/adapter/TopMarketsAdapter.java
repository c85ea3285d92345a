/*
 * Shows markets as rows, each with an image and a name. Rows are inflated from top_markets_item.
 * Each bind passes the position to the holder, which fetches the MarketItem from the adapter and
 * fills both views, loading the image through Glide.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.models.items.MarketItem;

import java.util.ArrayList;

public class TopMarketsAdapter extends GenericAdapter<MarketItem> {


    public TopMarketsAdapter(ArrayList<MarketItem> data, Context context) {
        super(data, context, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TopMarketsHolder myHolder = (TopMarketsHolder) holder;
        // The holder fills itself by looking up the item through the adapter's getItem.
        myHolder.bindData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopMarketsHolder(LayoutInflater.from(getContext()).inflate(R.layout.top_markets_item, parent, false));
    }

    public class TopMarketsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_market_image)
        ImageView ivMarketImage;
        @BindView(R.id.tv_market_name)
        TextView tvMarketName;



        public TopMarketsHolder(View itemView) {
            super(itemView);
            // Fills ivMarketImage and tvMarketName before any bind uses them.
            ButterKnife.bind(this, itemView);

        }

        public void bindData(int position) {
            MarketItem marketItem = getItem(position);

            // A null item leaves the recycled row's old image and name in place.
            if(marketItem !=null)
            {
                // getImage() is a drawable resource id, so Glide loads it as a local resource
                // rather than a URL.
                Glide.with(getContext()).load(marketItem.getImage()).into(ivMarketImage);
                // Runs after the image request has been set up, so the name is shown right away.
                tvMarketName.setText(marketItem.getName());
            }
        }
    }


}
