/*
 * Lets a signed-in customer change their password. The form is checked locally, and the new
 * password, its repeat and the stored token are then sent to updatePassword. On a 200 status the
 * stored customer record gets the new password before the screen switches to SettingFragment. The
 * loading dialog is shown before the request and switched to done or failure in the callbacks. On
 * a network failure, the failure dialog's action reruns the whole click handler, validation
 * included.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.Validation;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends BaseFragment {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_re_new_password)
    EditText etReNewPassword;
    @BindView(R.id.btn_save)
    Button btnSave;
    private Unbinder unbinder;

    public static ChangePasswordFragment getInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getTitleStringId() {
        return R.string.change_password;
    }

    /**
     * The checks run in order and stop at the first failure: old password empty, old password not
     * matching the stored one, new password empty, repeat empty.
     */
    boolean validation() {
        if (Validation.isEditTextEmpty(getContext(), etOldPassword))
            return false;
        else if (!(etOldPassword.getText().toString().equals(Controller.getInstance().getPrefManager().getCustomerItem().getPassword()))){
            AppUtils.showNormalToast(getContext(),getString(R.string.old_password_is_not_correct));
            return false;
        }
        else if (Validation.isEditTextEmpty(getContext(), etNewPassword))
            return false;
        else if (Validation.isEditTextEmpty(getContext(), etReNewPassword))
            return false;
        return true;
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        if (!validation())
            return;

        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // Both new-password fields are sent as typed, with the token taken from the stored
        // customer record.
        WebService.getApi().updatePassword(Controller.getInstance().getPrefManager().getCustomerItem().getToken(),
                etNewPassword.getText().toString(), etReNewPassword.getText().toString()).
                enqueue(new Callback<NormalResponseModel>() {
                    @Override
                    public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                        // The loading state is closed before the body is inspected, so it ends on
                        // both success and error statuses.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                        NormalResponseModel normalResponseModel = response.body();
                        // Retrofit gives a null body for non-2xx HTTP responses; that case leaves
                        // the screen as it is, with no message.
                        if (normalResponseModel != null) {
                            // A status of 200 inside the body means success; any other value shows
                            // the server's message as a failure toast.
                            if (normalResponseModel.getStatus() == 200) {
                                // The stored password is what the next change checks the old one against.
                                UserItem customer = Controller.getInstance().getPrefManager().getCustomerItem();
                                customer.setPassword(etNewPassword.getText().toString());
                                Controller.getInstance().getPrefManager().storeCustomer(customer);
                                AppUtils.showSuccessToast(getContext(),getString(R.string.success));
                                activity().showFragment(SettingFragment.getInstance(), false);
                            } else {

                                AppUtils.showFailureToast(getContext(),normalResponseModel.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                        // The failure dialog gets a listener that calls onViewClicked again, so a
                        // retry rereads and revalidates the fields before resending.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, dialog -> onViewClicked());

                    }
                });
    }
}
