/*
 * Drives a navigation drawer list in which each item's type picks one of three row layouts, each
 * row showing an icon, a title, call and WhatsApp buttons and a notification count. Selection is
 * kept as an item reference. Selecting by position or by tap notifies both the old and the new row
 * so RecyclerView rebinds them. A row tap records the item as selected and then forwards the item
 * and its position to the listener. The notification count is a shared string shown on every row
 * at bind time.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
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
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.NavDrawerItemClickListener;
import com.vellania.qdha.models.items.NavDrawerItem;

import java.util.ArrayList;

public class NavDrawerHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;
    /**
     * Located in the list with indexOf, so it is matched by equals rather than by position.
     */
    private NavDrawerItem selectedItem;
    private NavDrawerItemClickListener clickListener;
    /**
     * Stays null until set; a null count is shown as empty text.
     */
    private String notificationNumber;

    public void setNotificationNumber(String notificationNumber) {
        // Only stores the value; rows show it the next time they are rebound.
        this.notificationNumber = notificationNumber;
    }

    public String getNotificationNumber() {
        return notificationNumber;
    }

    public NavDrawerHomeAdapter(ArrayList<NavDrawerItem> navDrawerItems, Context context, NavDrawerItemClickListener clickListener) {

        this.navDrawerItems = navDrawerItems;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // The view type comes from the item: 0 gives nav_drawer_item, 1 gives nav_drawer_item_two,
        // and any other value gives nav_drawer_item_three.
        if (i == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.nav_drawer_item, viewGroup, false);
        } else if (i == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.nav_drawer_item_two, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.nav_drawer_item_three, viewGroup, false);
        }

        return new NavDrawerItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        NavDrawerItem navDrawerItem = navDrawerItems.get(position);
        return navDrawerItem.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NavDrawerItem navDrawerItem = navDrawerItems.get(position);
        getItemViewType(position);
        if (navDrawerItem != null) {
            NavDrawerItemViewHolder navDrawerItemViewHolder = (NavDrawerItemViewHolder) holder;
            Glide.with(context).load(navDrawerItem.getDrawableResId()).into(navDrawerItemViewHolder.imageView);
            navDrawerItemViewHolder.textView.setText(navDrawerItem.getTitleResId());
            navDrawerItemViewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.callPhoneNumber(context, "01000000000");
                }
            });

            navDrawerItemViewHolder.ivWhats.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.sendWhatsAppMessage(context, "01000000000");
                }
            });
            // Every row gets the same count, whatever its layout.
            navDrawerItemViewHolder.tvNumberOfNotification.setText(getNotificationNumber());

            // Without a listener no row gets a click listener, so taps change neither the
            // selection nor anything else.
            if (clickListener != null) {
                navDrawerItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection is updated before the callback, so getSelectedItem already
                        // returns the tapped item inside onNavDrawerItemClicked.
                        selectItem(navDrawerItem);
                        clickListener.onNavDrawerItemClicked(navDrawerItem, position);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return navDrawerItems != null ? navDrawerItems.size() : 0;
    }

    /**
     * @param position select item at position
     */
    public void selectItem(int position) {
        // Example: with row 2 selected, selectItem(5) notifies row 2, stores item 5 and notifies
        // row 5. An out-of-range position stores null through getItem, and any exception is only
        // printed.
        try {
            if (selectedItem != null) {
                int previousPosition = navDrawerItems.indexOf(selectedItem);
                notifyItemChanged(previousPosition);
            }

            selectedItem = getItem(position);

            //update new selected item view
            notifyItemChanged(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @param item item to select
     */
    private void selectItem(NavDrawerItem item) {
        try {
            // -1 means there is no previous row to redraw, either because nothing was selected or
            // because the old item is no longer in the list.
            int previousPosition = -1;
            if (selectedItem != null) {
                previousPosition = navDrawerItems.indexOf(selectedItem);
            }

            selectedItem = item;
            // If the item is not in the list, indexOf gives -1.
            int newPosition = navDrawerItems.indexOf(item);

            if (previousPosition != -1) {
                //update previous selected item view
                notifyItemChanged(previousPosition);
            }

            //update new selected item view
            notifyItemChanged(newPosition);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public NavDrawerItem getSelectedItem() {
        return selectedItem;
    }

    public void removeSelectedItem() {
        // Only the previously selected row is redrawn; with nothing selected the call does
        // nothing.
        if (selectedItem != null) {
            int previousPosition = navDrawerItems.indexOf(selectedItem);
            selectedItem = null;
            notifyItemChanged(previousPosition);
        }
    }

    public NavDrawerItem getItem(int position) {
        try {
            // Any out-of-range position, or a null list, yields null instead of an exception.
            return navDrawerItems.get(position);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Static, so it needs nothing from the adapter. It mixes ButterKnife fields with fields looked
     * up by hand.
     */
    public static class NavDrawerItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, choose;
        public TextView textView;
        public LinearLayout lin_nav;
        @BindView(R.id.tv_number_of_notification)
        TextView tvNumberOfNotification;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.iv_whats)
        ImageView ivWhats;

        public NavDrawerItemViewHolder(View view) {
            super(view);
            // ButterKnife binds first and fails if a layout lacks one of its three ids; the
            // findViewById lookups below give null for a missing id instead.
            ButterKnife.bind(this, view);
            imageView = view.findViewById(R.id.ivNavDrawerItem);
            textView = view.findViewById(R.id.txtNavDrawerItem);
            lin_nav = view.findViewById(R.id.lin_nav);

        }
    }

}
