/*
 * Base for the app's screen fragments. It offers accessors that cast the host to MainActivity or
 * ChatActivity, and helpers that toggle the optional no-data and no-internet views bound by
 * BaseFragment_ViewBinding.
 */
package com.vellania.qdha.fragments;

import android.view.View;

import butterknife.BindView;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.ChatActivity;
import com.vellania.qdha.activities.MainActivity;

public abstract class BaseFragment extends TitledFragment {

    @BindView(R.id.no_data_layout)
    View noDataLayout;
    @BindView(R.id.no_internet_connection)
    View noInternetConnection;

    /**
     * When the host is not a MainActivity or the fragment has no activity, the failed cast or null
     * result makes this return a new MainActivity instance instead; chatActivity() follows the
     * same pattern.
     */
    protected MainActivity activity() {
        MainActivity activity = null;
        try {
            activity = (MainActivity) getActivity();
        } catch (Exception e) {
        }
        return activity != null ? activity : new MainActivity();
    }

    protected ChatActivity chatActivity() {
        ChatActivity activity = null;
        try {
            activity = (ChatActivity) getActivity();
        } catch (Exception e) {
        }
        return activity != null ? activity : new ChatActivity();
    }

    /**
     * The null check covers layouts without this view, for which the binding leaves the field
     * null.
     */
    protected void showNoDataLayout(boolean show) {
        if (noDataLayout != null)
            noDataLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void showNoInternetConnection(boolean show) {
        if (noInternetConnection != null)
            noInternetConnection.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
