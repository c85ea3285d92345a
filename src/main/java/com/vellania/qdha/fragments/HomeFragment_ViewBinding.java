/*
 * Binds nine HomeFragment views and sends clicks on the parcel header to its no-argument
 * onViewClicked. Each view is found by id, checked against its field's type and assigned. Only the
 * header also gets a debouncing listener, and it is kept in linHaderParcelView so unbind can
 * detach it. unbind may run only once: it nulls the target's fields, removes the listener, then
 * clears the base binding, and a second call throws IllegalStateException.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vellania.qdha.R;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  /**
   * Keeps the header view so its listener can be removed after target.linHaderParcel is nulled.
   */
  private View linHaderParcelView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.marketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.markets_recycler_view, "field 'marketsRecyclerView'", RecyclerView.class);
    target.linSeeAll = Utils.findRequiredViewAsType(source, R.id.lin_see_all, "field 'linSeeAll'", LinearLayout.class);
    target.marketsTwoRecyclerView = Utils.findRequiredViewAsType(source, R.id.markets_two_recycler_view, "field 'marketsTwoRecyclerView'", RecyclerView.class);
    target.insideMarketsItemRecycler = Utils.findRequiredViewAsType(source, R.id.inside_markets_item_recycler, "field 'insideMarketsItemRecycler'", RecyclerView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.noDataLayoutText = Utils.findRequiredViewAsType(source, R.id.no_data_layout_text, "field 'noDataLayoutText'", TextView.class);
    target.collpsionglayout = Utils.findRequiredViewAsType(source, R.id.collpsionglayout, "field 'collpsionglayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_hader_parcel, "field 'linHaderParcel' and method 'onViewClicked'");
    target.linHaderParcel = Utils.castView(view, R.id.lin_hader_parcel, "field 'linHaderParcel'", LinearLayout.class);
    linHaderParcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the handler without the view, since only one view is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketsRecyclerView = null;
    target.linSeeAll = null;
    target.marketsTwoRecyclerView = null;
    target.insideMarketsItemRecycler = null;
    target.progressCircular = null;
    target.noDataLayoutText = null;
    target.collpsionglayout = null;
    target.appBarLayout = null;
    target.linHaderParcel = null;

    // Removing the listener stops a view that outlives the binding from calling the fragment.
    linHaderParcelView.setOnClickListener(null);
    linHaderParcelView = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
