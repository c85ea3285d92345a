package com.vellania.qdha.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Exposes the layout weight of a LinearLayout child as a "weight" property, so an ObjectAnimator
 * can resize the view. Views whose parent is not a LinearLayout are left untouched.
 */
public class ViewWeightAnimationWrapper {

    private final View view;

    public ViewWeightAnimationWrapper(View view) {
        this.view = view;
    }

    public void setWeight(float weight) {
        LinearLayout.LayoutParams params = params();
        if (params == null) {
            return;
        }
        params.weight = weight;
        view.requestLayout();
    }

    private LinearLayout.LayoutParams params() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) params : null;
    }
}
