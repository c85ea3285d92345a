/*
 * Binds the favorites recycler into MyFavoriteFragment on top of the base bindings and clears it
 * on unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.vellania.qdha.R;

public class MyFavoriteFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFavoriteFragment target;

  @UiThread
  public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if fav_recycler is missing or is not a RecyclerView.
    target.favRecycler = Utils.findRequiredViewAsType(source, R.id.fav_recycler, "field 'favRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment from holding the recycler, and the adapter it carries,
    // after the layout is gone.
    target.favRecycler = null;

    super.unbind();
  }
}
