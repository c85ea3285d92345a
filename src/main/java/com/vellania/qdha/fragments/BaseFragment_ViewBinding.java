/*
 * Fills BaseFragment's two optional empty-state views with plain findViewById lookups, so missing
 * ids give null rather than an error. Subclass bindings call this constructor first and this
 * unbind() last.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.vellania.qdha.R;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        target.noDataLayout = source.findViewById(R.id.no_data_layout);
        target.noInternetConnection = source.findViewById(R.id.no_internet_connection);
    }

    @Override
    public void unbind() {
        BaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLayout = null;
        target.noInternetConnection = null;
    }
}
