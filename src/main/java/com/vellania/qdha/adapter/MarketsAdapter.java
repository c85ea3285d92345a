/*
 * Lists markets as cards with an icon and a name, and lets at most one card be selected at a time.
 * The adapter remembers the selected position in lastItemPosition. A tap either selects a new card
 * or clears the current one, then posts a GenericItemEvent with the item and position on the
 * default EventBus. It also asks RecyclerView to rebind the previous selection. Each bind then
 * colors a card red when its position is the selected one and with the unselected color otherwise.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.models.events.GenericItemEvent;
import com.vellania.qdha.models.items.MarketItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MarketsAdapter extends GenericAdapter<MarketItem> {
    /**
     * Adapter position of the selected card, or -1 when no card is selected.
     */
    private int lastItemPosition = -1;

    public MarketsAdapter(ArrayList<MarketItem> itemList, Context ctx) {
        // No click callback is given, because selection is reported through EventBus instead.
        super(itemList, ctx, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MarketsHolder(LayoutInflater.from(getContext()).inflate(R.layout.markets_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((MarketsHolder) holder).bindData(position);
    }

    public class MarketsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market_name)
        TextView tvMarketName;

        @BindView(R.id.iv_market_icon)
        ImageView ivMarketIcon;

        @BindView(R.id.container)
        CardView container;

        public MarketsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bindData(final int position) {
            final MarketItem item = getItem(position);
            if (item != null) {
                Glide.with(getContext()).load(item.getIcon()).into(ivMarketIcon);
                tvMarketName.setText(item.getName());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the selected card again clears the selection. For example, with
                        // card 2 selected, a second tap on card 2 greys it, rebinds row 2 and sets
                        // the field to -1.
                        if (lastItemPosition == position) {
                            container.setCardBackgroundColor(getContext().getColor(R.color.un_selected_tab_color));
                            // The same event type is posted for selecting and for clearing, so
                            // receivers get the item and position either way.
                            EventBus.getDefault().post(new GenericItemEvent<MarketItem>(item, position));
                            notifyItemChanged(lastItemPosition);
                            lastItemPosition = -1;
                        } else {
                            // When a new card is selected, the old card at lastItemPosition is
                            // marked for rebinding before the field changes. That rebind runs
                            // later, sees the new value and greys the old card.
                            container.setCardBackgroundColor(getContext().getColor(R.color.pure_red));
                            EventBus.getDefault().post(new GenericItemEvent<MarketItem>(item, position));
                            notifyItemChanged(lastItemPosition);
                            lastItemPosition = position;
                        }

                    }
                });
                // Every bind colors the card from the recorded selection, so a recycled or rebound
                // view never keeps an old highlight color nor loses the current one.
                container.setCardBackgroundColor(getContext().getColor(position == lastItemPosition
                        ? R.color.pure_red : R.color.un_selected_tab_color));
            }
        }
    }

}
