/*
 * Looks up the notification RecyclerView in the inflated view, stores it in the fragment's field,
 * and clears it again on unbind. The super constructor and super.unbind run the base class's
 * binding around this work.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class NotificationTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NotificationTabFragment target;

  public NotificationTabFragment_ViewBinding(NotificationTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'rvNotification'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means any later unbind call fails the check above.
    this.target = null;

    target.rvNotification = null;

    super.unbind();
  }
}
