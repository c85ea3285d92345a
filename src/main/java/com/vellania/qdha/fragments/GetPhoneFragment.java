/*
 * Takes a country code and phone number and asks the server to send an SMS code. On status 200 it
 * opens VerifyCodeFragment with the same pair. Other buttons switch to login or close the activity
 * to carry on as a guest. A failed request offers a retry that sends the identical pair again.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rilixtech.CountryCodePicker;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Validation;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First sign-up step: the phone number gets an SMS code, which VerifyCodeFragment then checks.
 */
public class GetPhoneFragment extends BaseFragment {
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_terms_and_condition)
    LinearLayout tvTermsAndCondition;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.btn_have_account)
    Button btnHaveAccount;
    @BindView(R.id.bnt_join_as_a_visitor)
    TextView bntJoinAsAVisitor;

    private Unbinder unbinder;

    public static GetPhoneFragment getInstance() {
        return new GetPhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_phone_fragment, container, false);
        // The binding is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // super runs first here, and the views are unbound after it.
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Terms and conditions has no case, so a click on it does nothing.
     */
    @OnClick({R.id.tv_terms_and_condition, R.id.btn_sign_in, R.id.btn_have_account, R.id.bnt_join_as_a_visitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_in:
                // The number goes out as typed, without trimming, together with the picker's
                // selected country code; an empty field sends nothing.
                if (!Validation.isEditTextEmpty(getContext(), etPhone))
                    sendSms(etPhone.getText().toString(), ccp.getSelectedCountryCode());
                break;
            case R.id.btn_have_account:
                // Login opens as a new screen on top of this one.
                activity().showFragment(LoginFragment.getInstance(), true);
                break;
            case R.id.bnt_join_as_a_visitor:
                // Closing the sign-in screens goes back to the main screen as a guest.
                getActivity().finish();
                break;
        }
    }

    private void sendSms(final String phone, final String countryCode) {
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        WebService.getApi().sendSms(countryCode, phone).enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                // The loading dialog closes on any response; a null body, as Retrofit gives for
                // non-2xx replies, shows nothing more.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                NormalResponseModel normalResponseModel = response.body();
                if (normalResponseModel != null) {
                    if (normalResponseModel.getStatus() == 200) {
                        // Verification needs the same phone and code that received the SMS.
                        activity().showFragment(VerifyCodeFragment.getInstance(phone, countryCode), true);
                    } else {
                        AppUtils.showFailureToast(getContext(), normalResponseModel.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                // The parameters are final so the retry action can resend the exact same request.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog dialog) {
                        sendSms(phone, countryCode);
                    }
                });
            }
        });
    }

    @Override
    public int getTitleStringId() {
        return R.string.sign_up;
    }
}
