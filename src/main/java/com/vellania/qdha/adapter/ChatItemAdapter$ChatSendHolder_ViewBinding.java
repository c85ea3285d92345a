/*
 * Binds the message TextView of a sent-chat holder from its item view and clears it on unbind.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class ChatItemAdapter$ChatSendHolder_ViewBinding implements Unbinder {
  private ChatItemAdapter.ChatSendHolder target;

  @UiThread
  public ChatItemAdapter$ChatSendHolder_ViewBinding(ChatItemAdapter.ChatSendHolder target,
      View source) {
    this.target = target;

    // Throws if tv_message_content is absent or is not a TextView.
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatItemAdapter.ChatSendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call fail at once.
    this.target = null;

    target.tvMessageContent = null;
  }
}
