/*
 * Finds a market row's name text, icon image and card container by id and assigns them to
 * MarketsHolder's fields. Unbind nulls those fields so the holder stops referencing the views.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class MarketsAdapter$MarketsHolder_ViewBinding implements Unbinder {
  private MarketsAdapter.MarketsHolder target;

  @UiThread
  public MarketsAdapter$MarketsHolder_ViewBinding(MarketsAdapter.MarketsHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the field named in the message.
    target.tvMarketName = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tvMarketName'", TextView.class);
    target.ivMarketIcon = Utils.findRequiredViewAsType(source, R.id.iv_market_icon, "field 'ivMarketIcon'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketsAdapter.MarketsHolder target = this.target;
    // Unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMarketName = null;
    target.ivMarketIcon = null;
    target.container = null;
  }
}
