/*
 * Binds the notification-count, call and WhatsApp views of a NavDrawerItemViewHolder by id under a
 * root view, and clears them on unbind. Each lookup fails with an error naming the field if the id
 * is missing, so every drawer row layout this holder is used with must contain all three ids.
 * unbind can run only once per binding.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class NavDrawerHomeAdapter$NavDrawerItemViewHolder_ViewBinding implements Unbinder {
  private NavDrawerHomeAdapter.NavDrawerItemViewHolder target;

  public NavDrawerHomeAdapter$NavDrawerItemViewHolder_ViewBinding(
      NavDrawerHomeAdapter.NavDrawerItemViewHolder target, View source) {
    this.target = target;

    target.tvNumberOfNotification = Utils.findRequiredViewAsType(source, R.id.tv_number_of_notification, "field 'tvNumberOfNotification'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.ivWhats = Utils.findRequiredViewAsType(source, R.id.iv_whats, "field 'ivWhats'", ImageView.class);
  }

  @Override
  public void unbind() {
    NavDrawerHomeAdapter.NavDrawerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind hits the guard above and
    // throws.
    this.target = null;

    target.tvNumberOfNotification = null;
    target.ivCall = null;
    target.ivWhats = null;
  }
}
