/*
 * Builds the profile screen from the stored customer account. It loads the picture, name and
 * phone, shows the ratings row for any type other than "user", and prepares the list. The rating
 * is fetched only on a tap on that row. getRatings shows the activity's loading dialog and, when
 * the server answers with status 200, shows either a toast or a one-item list. Settings opens
 * another screen, and logout goes through the activity.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.adapter.RatesAdapter;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.models.resposes.RatingResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Profile tab of a signed-in account: picture, name and phone, then settings, the latest
 * rating (delegates only) and logout.
 */
public class ProfileFragment extends BaseFragment {
    @BindView(R.id.iv_profile_image)
    CircleImageView ivProfileImage;
    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;
    @BindView(R.id.tv_profile_phone)
    TextView tvProfilePhone;
    @BindView(R.id.tv_profile_settings)
    TextView tvProfileSettings;
    @BindView(R.id.tv_profile_ratings)
    TextView tvProfileRatings;
    @BindView(R.id.rv_profile_ratings)
    RecyclerView rvProfileRatings;
    @BindView(R.id.tv_profile_logout)
    TextView tvProfileLogout;

    private Unbinder unbinder;

    public static ProfileFragment getInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read once when the view is built, so later changes to the stored account show only when
        // the view is rebuilt.
        UserItem user = Controller.getInstance().getPrefManager().getCustomerItem();
        // The server sends a bare file name, served under its /public/ path.
        String image = user.getImage() != null && user.getImage().startsWith("http") ? user.getImage()
                : "https://backend.example/public/" + user.getImage();
        // The placeholder shows while loading, and also when the resulting URL gives nothing.
        Glide.with(this).load(WebService.url(image)).placeholder(R.drawable.man_user).into(ivProfileImage);
        tvProfileName.setText(user.getName());
        tvProfilePhone.setText(user.getPhone());
        // Only delegates are rated.
        tvProfileRatings.setVisibility("user".equals(user.getType()) ? View.GONE : View.VISIBLE);
        // Only the layout manager is set here; the list stays empty until a ratings request
        // succeeds.
        rvProfileRatings.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.tv_profile_settings, R.id.tv_profile_ratings, R.id.tv_profile_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_profile_settings:
                activity().showFragment(SettingFragment.getInstance(), true);
                break;
            case R.id.tv_profile_ratings:
                getRatings();
                break;
            case R.id.tv_profile_logout:
                // Logging out is left entirely to the activity.
                activity().logout();
                break;
        }
    }

    /**
     * ratings answers with the latest rating of this account only, shown as a one-row list.
     */
    private void getRatings() {
        // The dialog shows before the request and is replaced on any response or failure.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        WebService.getApi().getRating(Controller.getInstance().getPrefManager().getCustomerItem().getToken())
                .enqueue(new Callback<RatingResponseModel>() {
                    @Override
                    public void onResponse(Call<RatingResponseModel> call, Response<RatingResponseModel> response) {
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                        RatingResponseModel ratingResponseModel = response.body();
                        // A null body or any status other than 200 only closes the dialog.
                        if (ratingResponseModel != null && ratingResponseModel.getStatus() == 200) {
                            // Status 200 with no rate item means the account has no rating yet, so
                            // a toast says so instead of showing an empty list.
                            if (ratingResponseModel.getRateItem() == null) {
                                AppUtils.showNormalToast(getContext(), getString(R.string.profile_no_ratings));
                            } else {
                                // The single rate item goes into a modifiable ArrayList of one
                                // row, which replaces any earlier adapter.
                                rvProfileRatings.setAdapter(new RatesAdapter(
                                        new ArrayList<>(Collections.singletonList(ratingResponseModel.getRateItem())), getContext(), null));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RatingResponseModel> call, Throwable t) {
                        // The retry action runs the whole request again.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                            @Override
                            public void onClick(MessageActionDialog dialog) {
                                getRatings();
                            }
                        });
                    }
                });
    }

    @Override
    public int getTitleStringId() {
        return R.string.profile_title;
    }
}
