/*
 * Binds the notification recycler into NotificationFragment on top of the base bindings and clears
 * it on unbind. A second unbind throws IllegalStateException because the target was already
 * nulled.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class NotificationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if rv_notification is missing from the layout or is not a RecyclerView.
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'rvNotification'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotification = null;

    super.unbind();
  }
}
