/*
 * Finds the fragment's six views in the inflated layout and stores them in its fields. It also
 * wires the remove button's click to onViewClicked. unbind reverses both steps in the same order
 * and then lets the base binding clean up.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vellania.qdha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OffersFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OffersFragment target;

  /**
   * A separate reference to the button is kept so that unbind can remove its click listener after
   * the fragment's field has been cleared.
   */
  private View removeOrderView;

  public OffersFragment_ViewBinding(final OffersFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", CircleImageView.class);
    target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtToolBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.noDataLayoutText = Utils.findRequiredViewAsType(source, R.id.no_data_layout_text, "field 'noDataLayoutText'", TextView.class);
    target.offersRecycler = Utils.findRequiredViewAsType(source, R.id.offers_recycler, "field 'offersRecycler'", RecyclerView.class);
    // The button is fetched as a plain View first, because it serves both as a typed field and as
    // a click target.
    view = Utils.findRequiredView(source, R.id.btn_remove_order, "field 'btnRemoveOrder' and method 'onViewClicked'");
    target.btnRemoveOrder = Utils.castView(view, R.id.btn_remove_order, "field 'btnRemoveOrder'", FloatingActionButton.class);
    removeOrderView = view;
    // The debouncing listener drops a second tap that arrives right after the first, so a quick
    // double tap opens only one cancel dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above instead of running the
    // cleanup twice.
    this.target = null;

    target.ivPlace = null;
    target.txtToolBarTitle = null;
    target.toolbar = null;
    target.noDataLayoutText = null;
    target.offersRecycler = null;
    target.btnRemoveOrder = null;

    // The listener holds a reference to the fragment, so removing it stops the button from
    // reaching the fragment after unbind.
    removeOrderView.setOnClickListener(null);
    removeOrderView = null;

    super.unbind();
  }
}
