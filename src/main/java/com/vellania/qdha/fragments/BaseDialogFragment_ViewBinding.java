/*
 * Binds BaseDialogFragment's two empty-state views with findViewById, which leaves a field null
 * when the layout lacks that id; unbind() clears them again and throws if called twice.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.vellania.qdha.R;

public class BaseDialogFragment_ViewBinding implements Unbinder {
    private BaseDialogFragment target;

    public BaseDialogFragment_ViewBinding(BaseDialogFragment target, View source) {
        this.target = target;

        target.noDataLayout = source.findViewById(R.id.no_data_layout);
        target.noInternetConnection = source.findViewById(R.id.no_internet_connection);
    }

    @Override
    public void unbind() {
        BaseDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLayout = null;
        target.noInternetConnection = null;
    }
}
