/*
 * Binds the username and message TextViews of a received-chat holder from its item view, and
 * clears them again on unbind.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class ChatItemAdapter$ChatReceivedHolder_ViewBinding implements Unbinder {
  private ChatItemAdapter.ChatReceivedHolder target;

  @UiThread
  public ChatItemAdapter$ChatReceivedHolder_ViewBinding(ChatItemAdapter.ChatReceivedHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and names the field
    // in the message.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatItemAdapter.ChatReceivedHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvMessageContent = null;
  }
}
