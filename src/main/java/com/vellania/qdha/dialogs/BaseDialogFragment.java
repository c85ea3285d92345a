/*
 * Gives dialogs a helper that returns their host activity as a BaseActivity.
 */
package com.vellania.qdha.dialogs;

import androidx.fragment.app.DialogFragment;

import com.vellania.qdha.activities.base.BaseActivity;

public class BaseDialogFragment extends DialogFragment {
    /**
     * A failed cast or a missing host ends in a new BaseActivity instead, so callers always get a
     * non-null object.
     */
    protected BaseActivity activity() {
        BaseActivity baseActivityReturned;
        try {
            //noinspection ConstantConditions
            baseActivityReturned = (BaseActivity) getActivity();
        } catch (Exception e) {
            baseActivityReturned = null;
        }
        if (baseActivityReturned == null)
            return new BaseActivity();
        return baseActivityReturned;

    }
}
