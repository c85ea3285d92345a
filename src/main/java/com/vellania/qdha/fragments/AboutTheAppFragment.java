/*
 * A static screen that only inflates the about-the-app layout and supplies its title resource to
 * BaseFragment.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellania.qdha.R;

public class AboutTheAppFragment extends BaseFragment {
    /**
     * Returns a fresh instance each call, with no arguments set.
     */
    public static AboutTheAppFragment getInstance() {
        return new AboutTheAppFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_the_app_fragment, container, false);
    }

    @Override
    public int getTitleStringId() {
        return R.string.about_the_app;
    }
}
