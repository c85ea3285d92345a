/*
 * Binds the name and time text views of a NotificationHolder by id under a root view, and clears
 * both on unbind. A missing or mistyped view fails at construction with an error naming the field,
 * and unbind can run only once.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class NotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationHolder target;

  public NotificationAdapter$NotificationHolder_ViewBinding(
      NotificationAdapter.NotificationHolder target, View source) {
    this.target = target;

    target.tvNotificationName = Utils.findRequiredViewAsType(source, R.id.tv_notification_name, "field 'tvNotificationName'", TextView.class);
    target.tvNotificationTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_time, "field 'tvNotificationTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind hits the guard above and
    // throws.
    this.target = null;

    target.tvNotificationName = null;
    target.tvNotificationTime = null;
  }
}
