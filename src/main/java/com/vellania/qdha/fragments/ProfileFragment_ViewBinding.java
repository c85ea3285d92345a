/*
 * Connects ProfileFragment's seven view fields and sends clicks on the three clickable rows to its
 * onViewClicked. Those rows are also kept in this object's own fields, so unbind can remove their
 * listeners after clearing the fragment's fields.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds ProfileFragment's views; the three rows all go to its single onViewClicked handler.
 */
public class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProfileFragment target;

    /**
     * Kept only so unbind can take its click listener off again.
     */
    private View tvProfileSettingsView;

    private View tvProfileRatingsView;

    private View tvProfileLogoutView;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivProfileImage'", CircleImageView.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        target.tvProfilePhone = Utils.findRequiredViewAsType(source, R.id.tv_profile_phone, "field 'tvProfilePhone'", TextView.class);
        // findRequiredView fails with the quoted field and method names when the id is missing,
        // then castView checks the type.
        view = Utils.findRequiredView(source, R.id.tv_profile_settings, "field 'tvProfileSettings' and method 'onViewClicked'");
        target.tvProfileSettings = Utils.castView(view, R.id.tv_profile_settings, "field 'tvProfileSettings'", TextView.class);
        tvProfileSettingsView = view;
        // ButterKnife's debouncing listener ignores a click that follows too closely on one it has
        // just passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_profile_ratings, "field 'tvProfileRatings' and method 'onViewClicked'");
        target.tvProfileRatings = Utils.castView(view, R.id.tv_profile_ratings, "field 'tvProfileRatings'", TextView.class);
        tvProfileRatingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The list has no click handler, so it is looked up and typed in one step.
        target.rvProfileRatings = Utils.findRequiredViewAsType(source, R.id.rv_profile_ratings, "field 'rvProfileRatings'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_profile_logout, "field 'tvProfileLogout' and method 'onViewClicked'");
        target.tvProfileLogout = Utils.castView(view, R.id.tv_profile_logout, "field 'tvProfileLogout'", TextView.class);
        tvProfileLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfileImage = null;
        target.tvProfileName = null;
        target.tvProfilePhone = null;
        target.tvProfileSettings = null;
        target.tvProfileRatings = null;
        target.rvProfileRatings = null;
        target.tvProfileLogout = null;

        // Listeners are removed before the references are dropped, so the rows no longer call back
        // into the fragment.
        tvProfileSettingsView.setOnClickListener(null);
        tvProfileSettingsView = null;
        tvProfileRatingsView.setOnClickListener(null);
        tvProfileRatingsView = null;
        tvProfileLogoutView.setOnClickListener(null);
        tvProfileLogoutView = null;

        super.unbind();
    }
}
