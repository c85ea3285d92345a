/*
 * Links a TimeHolder's tvTime field to its row's tv_time view, and clears that field on unbind. A
 * second unbind throws because the target is already null.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class TimeAdapter$TimeHolder_ViewBinding implements Unbinder {
  private TimeAdapter.TimeHolder target;

  public TimeAdapter$TimeHolder_ViewBinding(TimeAdapter.TimeHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeAdapter.TimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
