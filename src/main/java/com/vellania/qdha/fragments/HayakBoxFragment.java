/*
 * Shows the parcel_fragment layout with no behaviour; getInstance returns a new instance, and the
 * title id is 0 rather than a string resource.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellania.qdha.R;

public class HayakBoxFragment extends BaseFragment {

    public static HayakBoxFragment getInstance() {
        return new HayakBoxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parcel_fragment, container, false);
    }

    @Override
    public int getTitleStringId() {
        return 0;
    }
}
