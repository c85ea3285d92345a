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

import com.vellania.qdha.R;
import com.vellania.qdha.activities.MainActivity;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.Validation;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.models.resposes.LoginResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.service.fcm.MyFirebaseMessagingService;
import com.vellania.qdha.views.MessageActionDialog;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen: a customer signs in with phone and password, a delegate with email and password.
 * A successful login stores the account and closes the hosting activity.
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_terms_and_condition)
    LinearLayout tvTermsAndCondition;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.lin_forget_password)
    LinearLayout linForgetPassword;
    @BindView(R.id.btn_new_account)
    Button btnNewAccount;
    @BindView(R.id.bnt_join_as_a_visitor)
    TextView bntJoinAsAVisitor;
    private String countryCode;

    private Unbinder unbinder;

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        initCountryCode();
        // This runs after the picker listener is set, so the default stays until the user picks
        // another country. countryCode is not sent with the login request.
        countryCode = "968";
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    private void initCountryCode() {
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                countryCode = selectedCountry.getPhoneCode();
            }
        });
    }


    /**
     * Five views are bound to this handler, but only login, new account and join as a visitor have
     * cases; clicks on the others do nothing.
     */
    @OnClick({R.id.btn_login, R.id.btn_new_account, R.id.lin_forget_password, R.id.tv_terms_and_condition, R.id.bnt_join_as_a_visitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_new_account:
                activity().showFragment(GetPhoneFragment.getInstance(),true);
                break;
            case R.id.bnt_join_as_a_visitor:
                // Closing the sign-in screens goes back to the main screen as a guest.
                getActivity().finish();
                break;
        }
    }

    /**
     * Checks the phone field first and stops at the first empty field.
     */
    boolean validation() {
        if (Validation.isEditTextEmpty(getContext(),etPhone)) return false;
        return !Validation.isEditTextEmpty(getContext(), etPassword);
    }

    private void login() {
        if (!validation())
            return;
        // The messaging token is requested before the login call is sent.
        MyFirebaseMessagingService.getToken_2(getContext());
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        final String phone = etPhone.getText().toString(), password = etPassword.getText().toString();
        // An email in the phone field signs a delegate in.
        final boolean delegate = phone.contains("@");
        Call<LoginResponseModel> loginCall = delegate ? WebService.getApi().technicianLogin(phone, password)
                : WebService.getApi().login(phone, password);
        loginCall.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // An answer that comes after the user left the login screen finds no host: it is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                // The loading state is ended before the body is checked, so a null body just ends
                // silently.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                LoginResponseModel loginResponseModel = response.body();
                if (loginResponseModel != null) {
                    // Status 200 in the body marks success; any other status shows the server
                    // message.
                    if (loginResponseModel.getStatus() == 200) {
                        UserItem customer = loginResponseModel.getUserItem();
                        // The token comes from the response root, not the user object, and is
                        // attached before the customer is stored.
                        customer.setToken(loginResponseModel.getCustomerToken());
                        customer.setType(delegate ? "delegate" : "user");
                        // Kept for the old-password check of ChangePasswordFragment.
                        customer.setPassword(password);
                        Controller.getInstance().getPrefManager().storeCustomer(customer);
                        // A delegate gets a main screen with the delegate tabs; a customer returns
                        // to the main screen below, which rebuilds itself for the stored account.
                        if (delegate)
                            startActivity(MainActivity.show(getContext(), 1));
                        getActivity().finish();
                    } else {
                        AppUtils.showFailureToast(getContext(), loginResponseModel.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // The retry action repeats the whole login, validation included, with the current
                // field values.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog dialog) {
                        login();
                    }
                });
            }
        });
    }


    @Override
    public int getTitleStringId() {
        return R.string.login;
    }
}
