/*
 * Base for dialog fragments: it gives subclasses a BaseActivity accessor and two helpers that show
 * or hide the optional no-data and no-internet views a subclass layout may contain.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.BaseActivity;

public class BaseDialogFragment extends DialogFragment {

    @BindView(R.id.no_data_layout)
    View noDataLayout;
    @BindView(R.id.no_internet_connection)
    View noInternetConnection;

    /**
     * Returns the host activity when it is a BaseActivity. When the cast fails or getActivity()
     * returns null, as for a detached fragment, it returns a new BaseActivity instance instead.
     */
    protected BaseActivity activity() {
        BaseActivity activity = null;
        try {
            activity = (BaseActivity) getActivity();
        } catch (Exception e) {
        }
        return activity != null ? activity : new BaseActivity();
    }

    protected void showNoDataLayout(boolean show) {
        // The null check covers layouts without this view.
        if (noDataLayout != null)
            noDataLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void showNoInternetConnection(boolean show) {
        if (noInternetConnection != null)
            noInternetConnection.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
