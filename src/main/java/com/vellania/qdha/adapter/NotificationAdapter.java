/*
 * Lists orders as notification rows using GenericAdapter for data and context. The constructor's
 * type decides the text. For any value other than "user", each row reads a new-order message built
 * from two string resources around the customer's name, and for "user" no text is set at all. The
 * time view is bound but never written here.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellania.qdha.R;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.OrderItem;

import java.util.ArrayList;

public class NotificationAdapter extends GenericAdapter<OrderItem> {

    /**
     * Only the exact value "user" skips the new-order message.
     */
    private String type;

    public NotificationAdapter(ArrayList<OrderItem> data, Context context, GenericItemClickCallback<OrderItem> clickCallback, String type) {
        super(data, context, clickCallback);
        this.type=type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.notification_item,parent,false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((NotificationHolder) holder).bindData(position);
    }

    public class NotificationHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_notification_name)
        TextView tvNotificationName;
        @BindView(R.id.tv_notification_time)
        TextView tvNotificationTime;

        public NotificationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(int position) {
            OrderItem item=getItem(position);
            if (item!=null){
                if (!type.equals("user")){
                    // Joined with single spaces: the new_order_from text, the customer's name,
                    // then the follo_the_order text. This needs getUserItem() to be non-null for
                    // every order shown when type is not "user".
                    tvNotificationName.setText(getContext().getString(R.string.new_order_from)+" "+item.getUserItem().getName()+" "+getContext().getString(R.string.follo_the_order));
                }
            }
        }
    }
}
