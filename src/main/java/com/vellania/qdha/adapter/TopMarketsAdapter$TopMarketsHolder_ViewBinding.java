/*
 * Links a TopMarketsHolder's image and name fields to its row's iv_market_image and tv_market_name
 * views, failing if either is missing. unbind nulls both fields so the holder drops the views. The
 * target is cleared first, so a second unbind throws.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class TopMarketsAdapter$TopMarketsHolder_ViewBinding implements Unbinder {
  private TopMarketsAdapter.TopMarketsHolder target;

  public TopMarketsAdapter$TopMarketsHolder_ViewBinding(TopMarketsAdapter.TopMarketsHolder target,
      View source) {
    this.target = target;

    target.ivMarketImage = Utils.findRequiredViewAsType(source, R.id.iv_market_image, "field 'ivMarketImage'", ImageView.class);
    target.tvMarketName = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tvMarketName'", TextView.class);
  }

  @Override
  public void unbind() {
    TopMarketsAdapter.TopMarketsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMarketImage = null;
    target.tvMarketName = null;
  }
}
