/*
 * Shows chat messages in a RecyclerView and picks a sent or received row for each message by
 * comparing its sender id with the stored customer id. getItemViewType decides the type,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder casts the holder to that
 * same type, so those three must stay in agreement. The message list is the caller's own list,
 * held by reference and changed in place by the add, remove and set methods.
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

import com.vellania.qdha.R;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.MessageType;
import com.vellania.qdha.models.items.ChatModel;

import java.util.ArrayList;

public class ChatItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<ChatModel> chatModels;
    Context context;

    public ChatItemAdapter(ArrayList<ChatModel> chatModels, Context context) {
        this.chatModels = chatModels;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // SENT_TEXT inflates the sent layout; any other type, including RECEIVED_TEXT and the
        // fallback 0, uses the received layout.
        if (viewType == MessageType.SENT_TEXT) {
            return new ChatSendHolder(LayoutInflater.from(context).inflate(R.layout.send_message_item, parent, false));

        } else {
            return new ChatReceivedHolder(LayoutInflater.from(context).inflate(R.layout.recieved_message_item, parent, false));
        }

    }

    /**
     * Appends the message and rebinds the whole list, not just the new row.
     */
    public void addMessage(ChatModel chatModel) {
        chatModels.add(chatModel);
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal entry; if none matches, the list is unchanged but a full refresh
     * still happens.
     */
    public void removeMessage(ChatModel chatModel) {
        chatModels.remove(chatModel);
        notifyDataSetChanged();

    }

    /**
     * position must be inside the list or set throws IndexOutOfBoundsException; only that row is
     * refreshed.
     */
    public void setMessage(int position, ChatModel chatModel) {
        chatModels.set(position, chatModel);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the model so the cast below matches the holder built in
        // onCreateViewHolder.
        int viewType = getItemViewType(position);
        ChatModel model = chatModels.get(position);
        if (viewType == MessageType.SENT_TEXT) {
            ChatSendHolder sendHolder = (ChatSendHolder) holder;
            if (model != null)
                sendHolder.tvMessageContent.setText(model.getMessageText());
        } else {
            ChatReceivedHolder chatReceivedHolder = (ChatReceivedHolder) holder;
            chatReceivedHolder.tvUsername.setText(model.getSenderName());
            chatReceivedHolder.tvMessageContent.setText(model.getMessageText());

        }
    }


    public class ChatSendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;

        public ChatSendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class ChatReceivedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        TextView tvUsername;

        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;

        public ChatReceivedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    // SENT_TEXT = sent by the current customer, RECEIVED_TEXT = received from someone else
    @Override
    public int getItemViewType(int position) {
        // The sender id is a string parsed here, and a null or non-numeric value makes parseLong
        // throw. For example, id "42" with customer id 42 gives SENT_TEXT, "17" gives
        // RECEIVED_TEXT, and "-1" falls to the default type 0.
        long senderId = Long.parseLong(chatModels.get(position).getSenderId());

        if (senderId != -1) {
            if (senderId == Controller.getInstance().getPrefManager().getCustomerItem().getId()) {
                return MessageType.SENT_TEXT;
            } else {
                return MessageType.RECEIVED_TEXT;
            }


        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return chatModels.size();
    }
}
