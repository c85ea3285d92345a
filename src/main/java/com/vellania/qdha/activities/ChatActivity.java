/*
 * Builds the launch intent with the order and side type, then reads both back in onCreate and puts
 * the matching chat fragment into chat_container.
 */
package com.vellania.qdha.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.BaseActivity;
import com.vellania.qdha.fragments.ChatDelegateFragment;
import com.vellania.qdha.fragments.ChatFragment;
import com.vellania.qdha.models.items.OrderItem;

/**
 * Hosts the chat of one order: type 0 is the customer's side (ChatFragment), any other type the
 * delegate's side (ChatDelegateFragment).
 */
public class ChatActivity extends BaseActivity {

    public static Intent show(Context context, OrderItem orderItem, int type) {
        return new Intent(context, ChatActivity.class).putExtra("order", orderItem).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_host);
        OrderItem order = getIntent().getParcelableExtra("order");
        // A missing type extra reads as 0, so such an intent opens the customer side. This runs
        // whether or not state was saved, so after recreation the restored fragment is replaced by
        // a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, getIntent().getIntExtra("type", 0) == 0
                ? ChatFragment.getInstance(order) : ChatDelegateFragment.getInstance(order)).commit();
    }
}
