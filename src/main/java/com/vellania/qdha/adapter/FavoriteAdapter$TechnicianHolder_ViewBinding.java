/*
 * Looks up the six views of a favorites row by id and stores them in the TechnicianHolder's
 * fields, then clears those fields again on unbind. The constructor does every lookup at once on
 * the UI thread. Unbind may run only once for each binding.
 */
package com.vellania.qdha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FavoriteAdapter$TechnicianHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.TechnicianHolder target;

  @UiThread
  public FavoriteAdapter$TechnicianHolder_ViewBinding(FavoriteAdapter.TechnicianHolder target,
      View source) {
    // The holder is kept so that unbind can later null the same fields it filled here.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found has another type. The
    // quoted field name appears in that error message.
    target.ivTechnician = Utils.findRequiredViewAsType(source, R.id.iv_technician, "field 'ivTechnician'", ImageView.class);
    target.tvTechnicianName = Utils.findRequiredViewAsType(source, R.id.tv_technician_name, "field 'tvTechnicianName'", TextView.class);
    target.tvTechnicianJob = Utils.findRequiredViewAsType(source, R.id.tv_technician_job, "field 'tvTechnicianJob'", TextView.class);
    target.productRated = Utils.findRequiredViewAsType(source, R.id.productRated, "field 'productRated'", MaterialRatingBar.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.linFav = Utils.findRequiredViewAsType(source, R.id.lin_fav, "field 'linFav'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAdapter.TechnicianHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTechnician = null;
    target.tvTechnicianName = null;
    target.tvTechnicianJob = null;
    target.productRated = null;
    target.ivFav = null;
    target.linFav = null;
  }
}
