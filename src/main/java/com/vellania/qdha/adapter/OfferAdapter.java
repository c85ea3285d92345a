/*
 * Shows the offers made on one order as a scrolling list, one row per offer. onCreateViewHolder
 * inflates an offer row, and onBindViewHolder hands the position to OfferHolder.bindData, which
 * fills the row from the offer at that position and from the order that all rows share. Accepting
 * goes to the AcceptOffer callback supplied at construction, along with the row's button, spinner
 * and contact container, while calling and chatting are handled in the row itself. The chat action
 * writes the chosen offer's delegate into the shared order before it opens the chat screen.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.ChatActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.OfferItem;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.service.WebService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OfferAdapter extends GenericAdapter<OfferItem> {
    /**
     * The order that every offer belongs to; each row reads it for the route distance and time,
     * and the chat action modifies it.
     */
    private OrderItem orderItem;
    private AcceptOffer acceptOffer;

    /**
     * Receives the accept button, the tapped offer, the row's progress bar and the contact
     * container, so the caller can update this row's own views while its accept request runs.
     */
    public interface AcceptOffer {
        void acceptOffer(@NonNull TextView textView, @NonNull OfferItem offerItem, @NonNull ProgressBar progressBar, @NonNull LinearLayout linearLayout);
    }

    public OfferAdapter(ArrayList<OfferItem> itemList, Context context, GenericItemClickCallback<OfferItem> genericItemClickCallback, OrderItem orderItem, AcceptOffer acceptOffer) {
        super(itemList, context, genericItemClickCallback);
        this.orderItem = orderItem;
        this.acceptOffer = acceptOffer;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.offer_item, parent, false);
        return new OfferAdapter.OfferHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((OfferHolder) holder).bindData(position);
    }


    public class OfferHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delegate_image)
        CircleImageView ivDelegateImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.productRated)
        MaterialRatingBar productRated;
        @BindView(R.id.tv_rated_number)
        TextView tvRatedNumber;
        @BindView(R.id.tv_pay_method)
        TextView tvPayMethod;
        @BindView(R.id.progress_circular)
        ProgressBar progressCircular;
        @BindView(R.id.btn_accept)
        TextView btnAccept;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.iv_chat)
        ImageView ivChat;
        @BindView(R.id.lin_connect_container)
        LinearLayout linConnectContainer;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_receiving_cost)
        TextView tvReceivingCost;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public OfferHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

        /**
         * Sets every shown value on each bind because holders are reused for other positions; the
         * listeners are replaced too, so each click acts on the offer now in the row.
         */
        public void bindData(int position) {


            final OfferItem item = getItem(position);
            if (item != null) {
                Glide.with(getContext()).load(WebService.url("https://backend.example/public/" + item.getDelegate().getImage())).into(ivDelegateImage);
                tvName.setText(item.getDelegate().getName());
                // The distance runs from the order's pickup point to its drop-off point, not from
                // the delegate, so it is the same on every row. The cast truncates the metres
                // before the integer division, so 12,700.9 m gives 12. A coordinate string that is
                // null or not a number makes parseDouble throw.
                tvDistance.setText(String.valueOf(((int) AppUtils.distance(Double.parseDouble(orderItem.getFromLat()), Double.parseDouble(orderItem.getFromLng()), Double.parseDouble(orderItem.getToLat()), Double.parseDouble(orderItem.getToLng())) / 1000))); // convert m to km

                // The time comes from the shared order, while the cost shown beside it is this
                // offer's own amount.
                tvTime.setText(String.valueOf(orderItem.getTime()));
                tvReceivingCost.setText(String.valueOf(item.getOffer()));
                // Only the exact string "1" counts as accepted; a null value throws here. Both
                // cases set both views, so a recycled row shows this offer's own state.
                if (item.getAccept().equals("1")) {
                    linConnectContainer.setVisibility(View.VISIBLE);
                    btnAccept.setVisibility(View.GONE);
                } else {
                    linConnectContainer.setVisibility(View.GONE);
                    btnAccept.setVisibility(View.VISIBLE);
                }

                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        acceptOffer.acceptOffer(btnAccept, item, progressCircular, linConnectContainer);
                    }
                });

                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.callPhoneNumber(getContext(), item.getDelegate().getPhone());
                    }
                });

                ivChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row shares orderItem, so this overwrites the delegate for all of
                        // them, and the chat screen gets the delegate of the last row tapped.
                        orderItem.setDelegate(item.getDelegate());
                        getContext().startActivity(ChatActivity.show(getContext(), orderItem, 0));
                    }
                });
            }
        }
    }
}
