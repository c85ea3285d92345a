/*
 * Collects the sign-up form (name, email, password twice, gender and an optional picture), checks
 * it field by field, and posts it as one multipart request together with the phone and country
 * code given to getInstance. A picked picture only sets imageUri and its preview; imagePart reads
 * the file when the request is built. On status 200 the returned user gets the response token, the
 * type "user" and the typed password, is stored in the shared preferences, and the hosting
 * activity finishes. Other statuses show the server message, and a network failure offers a retry
 * that builds the whole request again.
 */
package com.vellania.qdha.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.Validation;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.models.resposes.RegisterResponse;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last sign-up step, after the phone is verified: the customer's details and an optional picture
 * create the account, which is stored like a login before the sign-in screens close.
 */
public class RegisterFragment extends BaseFragment {
    /**
     * Request code passed to the picker and checked again in onActivityResult, so results of any
     * other request are ignored here.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.iv_register_image)
    CircleImageView ivRegisterImage;
    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_register_email)
    EditText etRegisterEmail;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_register_confirm_password)
    EditText etRegisterConfirmPassword;
    @BindView(R.id.sp_register_gender)
    Spinner spRegisterGender;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are not held once the
     * view is gone.
     */
    private Unbinder unbinder;
    /**
     * Set only through getInstance, like VerifyCodeFragment's.
     */
    private String phone, countryCode;
    /**
     * Null until a picture is picked; a later pick replaces it, and it is read only when register
     * builds the request.
     */
    private Uri imageUri;

    /**
     * code was already accepted by users/check-code, and users/register takes no code, so it is
     * not kept.
     */
    public static RegisterFragment getInstance(String phone, String countryCode, String code) {
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.phone = phone;
        registerFragment.countryCode = countryCode;
        return registerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        // Fills the @BindView fields and routes taps on the picture and the button to
        // onViewClicked through RegisterFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields; the binding throws if it is unbound a second time.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without data leaves the previous
        // picture and preview unchanged.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null)
            return;
        // A single pick comes in getData(), several in getClipData(); the first one is used.
        imageUri = data.getData() != null ? data.getData() : data.getClipData().getItemAt(0).getUri();
        // Only the preview; the file itself is read later, in imagePart.
        Glide.with(this).load(imageUri).into(ivRegisterImage);
    }

    /**
     * Stops at the first field that fails; the gender spinner's first item is its prompt.
     */
    boolean validation() {
        if (Validation.isEditTextEmpty(getContext(), etRegisterName)) return false;
        if (Validation.isEmailNotValid(getContext(), etRegisterEmail)) return false;
        if (Validation.isPasswordNotValid(getContext(), etRegisterPassword)) return false;
        // Raw texts are compared without trimming, so "abc " and "abc" count as different.
        if (!etRegisterPassword.getText().toString().equals(etRegisterConfirmPassword.getText().toString())) {
            etRegisterConfirmPassword.setError(getString(R.string.register_passwords_differ));
            etRegisterConfirmPassword.requestFocus();
            return false;
        }
        // The spinner is checked last, so true means every earlier field has already passed.
        return !Validation.isSpinnerFirstItemSelected(getContext(), spRegisterGender, R.string.register_choose_gender);
    }

    @OnClick({R.id.iv_register_image, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_register_image:
                // The chosen picture comes back to onActivityResult with PICK_IMAGE.
                AppUtils.startMultipleImagePicker(this, PICK_IMAGE);
                break;
            case R.id.btn_register:
                // An invalid field shows its own error and focus, and nothing is sent.
                if (validation())
                    register();
                break;
        }
    }

    private static RequestBody text(String value) {
        // Each form value goes as its own text/plain part, beside the image part in the same
        // multipart request.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The picked picture as the "image" part, or null (no part) when none was picked or it cannot
     * be read.
     */
    private MultipartBody.Part imagePart() {
        if (imageUri == null) return null;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            // The whole file is read into memory and sent under the name image.jpg whatever its
            // real type.
            return MultipartBody.Part.createFormData("image", "image.jpg",
                    RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray()));
        } catch (Exception e) {
            // Any read failure only drops the picture; the account request is still sent.
            return null;
        }
    }

    private void register() {
        // Taken before the call, so the stored user keeps the password that was sent even if the
        // field changes while waiting.
        final String password = etRegisterPassword.getText().toString();
        // Every callback path below replaces this loading state with done or failure.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // Gender is derived from the spinner position: 1 gives "male" and any other gives
        // "female"; validation has already ruled out 0, so position 2 sends "female".
        WebService.getApi().register(text(phone), text(countryCode), text(etRegisterEmail.getText().toString()),
                text(etRegisterName.getText().toString()), text(password), text(etRegisterConfirmPassword.getText().toString()),
                text(spRegisterGender.getSelectedItemPosition() == 1 ? "male" : "female"), imagePart())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        // Loading closes before the body is checked, so it also closes when there
                        // is no body.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                        RegisterResponse registerResponse = response.body();
                        // Retrofit gives a null body for non-2xx replies; then nothing more is
                        // shown.
                        if (registerResponse != null) {
                            if (registerResponse.getStatus() == 200) {
                                UserItem customer = registerResponse.getUserItem();
                                // The token arrives in its own response field and is copied onto
                                // the user before the user is stored.
                                customer.setToken(registerResponse.getCustomerToken());
                                customer.setType("user");
                                customer.setPassword(password);
                                Controller.getInstance().getPrefManager().storeCustomer(customer);
                                // Closes the hosting activity.
                                getActivity().finish();
                            } else {
                                AppUtils.showFailureToast(getContext(), registerResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                            @Override
                            public void onClick(MessageActionDialog dialog) {
                                // Retry calls register again, which rereads every field and the
                                // picture without validating them again.
                                register();
                            }
                        });
                    }
                });
    }

    @Override
    public int getTitleStringId() {
        // Toolbar title of this screen.
        return R.string.sign_up;
    }
}
