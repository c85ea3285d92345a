/*
 * Runs the phone-verification step of sign-up: the fragment shows the number it was created with
 * and collects a four-digit code in four single-character boxes. setEditTexts connects the boxes:
 * each box's watcher copies its text into the shared characters list and moves focus forward, and
 * the focus listeners send focus back to the first empty box. The verify button checks that no box
 * is empty, joins the list and posts it with the phone and country code. A response body with
 * status 200 opens RegisterFragment, and the resend link asks the server to send the SMS again. A
 * network failure in either request shows a dialog whose action repeats the same request.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Validation;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.models.resposes.VerifyResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own OnTouchListener, so setDisableKeyboard can register this one onTouch on
 * all four boxes.
 */
public class VerifyCodeFragment extends BaseFragment implements View.OnTouchListener {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.et_serial_number1)
    EditText etSerialNumber1;
    @BindView(R.id.et_serial_number2)
    EditText etSerialNumber2;
    @BindView(R.id.et_serial_number3)
    EditText etSerialNumber3;
    @BindView(R.id.et_serial_number4)
    EditText etSerialNumber4;
    @BindView(R.id.btn_verify)
    Button btnVerify;
    @BindView(R.id.lin_resend)
    LinearLayout linResend;

    /************************************************************************
     *                         Variables Declarations                       *
     ************************************************************************/
    private Unbinder unbinder;
    /**
     * The phone number and country code are kept in the arguments set by getInstance and read back
     * in onCreateView, so a fragment the system recreates keeps them. The code is joined from the
     * four fields when it is sent.
     */
    private String phone,countryCode,code;
    /**
     * Holds one slot per box, at indexes 0 to 3, each holding that box's current text; the
     * watchers write here with set(), which needs the four slots to exist first.
     */
    private ArrayList<String> characters;

    /************************************************************************
     *                         Functional Methods                           *
     ************************************************************************/
    public static VerifyCodeFragment getInstance(String phone,String countryCode){

        // Builds the fragment only through arguments, not constructor fields, so the values
        // survive when the system recreates it.
        VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("phone", phone);
        arguments.putString("countryCode", countryCode);
        verifyCodeFragment.setArguments(arguments);

        return verifyCodeFragment;

    }
    /************************************************************************
     *                          Fragment Lifecycle                          *
     ************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_verify_code, container, false);
        unbinder=ButterKnife.bind(this, view);
        // getArguments() returns null when the fragment was not made by getInstance, and this line
        // would then throw.
        phone = getArguments().getString("phone");
        countryCode = getArguments().getString("countryCode");
        // Shows both values separated by a space; for example "+1" and "555" display as "+1 555".
        tvPhone.setText(countryCode + " " + phone);
        // Must run after ButterKnife.bind, because the listeners it adds use the bound EditText
        // fields.
        setEditTexts();
        return view;
    }


    @Override
    public int getTitleStringId() {
        return R.string.sign_up;
    }


    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateView never ran to the bind call.
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    private void setEditTexts() {


        // A new list is made on each view creation, so a recreated view starts with four empty
        // slots.
        characters = new ArrayList<>();

        // Filling all four slots up front lets the watchers call set(index) without an
        // IndexOutOfBoundsException.
        characters.add(0, "");
        characters.add(1, "");
        characters.add(2, "");
        characters.add(3, "");

        // The first box has nothing before it, so its focus listener does nothing.
        etSerialNumber1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });
        // A field only keeps focus when the one before it is filled
        etSerialNumber2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The checks chain: tapping box 3 while box 2 is empty moves focus to box 2, whose
                // own listener then moves it to box 1 if that box is empty too.
                if (hasFocus) {
                    if (etSerialNumber1.getText().toString().equals("")) etSerialNumber1.requestFocus();
                }
            }
        });
        etSerialNumber3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (etSerialNumber2.getText().toString().equals("")) etSerialNumber2.requestFocus();
                }
            }
        });
        etSerialNumber4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (etSerialNumber3.getText().toString().equals("")) etSerialNumber3.requestFocus();
                }
            }
        });


        etSerialNumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly one character moves focus on. Clearing the box stores "" and keeps focus
                // here, and text longer than one character is stored as it is and does not move
                // focus.
                characters.set(0, s.toString());
                if (s.length()==1){
                    etSerialNumber2.requestFocus();
                }
            }
        });
        etSerialNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                characters.set(1, s.toString());
                // Moving to box 3 also triggers box 3's focus listener, which passes because this
                // box now holds a character.
                if (s.length()==1){
                    etSerialNumber3.requestFocus();
                }
            }
        });

        etSerialNumber3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Like the other three fields, the third always stores its current text, so
                // clearing it clears its digit in the list.
                characters.set(2, s.toString());
                // The third box hands focus to the fourth once it holds exactly one character.
                if (s.length()==1){
                    etSerialNumber4.requestFocus();
                }

            }
        });

        etSerialNumber4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The last box only records its text, because no later box exists to take focus.
                characters.set(3, s.toString());

            }
        });
    }

    /**
     * Routes touches on all four boxes to onTouch, which consumes them.
     */
    private void setDisableKeyboard() {
        etSerialNumber1.setOnTouchListener(this);
        etSerialNumber2.setOnTouchListener(this);
        etSerialNumber3.setOnTouchListener(this);
        etSerialNumber4.setOnTouchListener(this);
    }

    /**
     * The input type is saved first and restored last, so the box handles the touch while
     * TYPE_NULL keeps the soft keyboard from opening, yet keeps its normal type afterwards.
     */
    public static void disableSoftInputFromAppearing(EditText editText, MotionEvent event) {
        int inType = editText.getInputType(); // Backup the input type
        editText.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
        editText.onTouchEvent(event); // Call native handler
        editText.setInputType(inType); // Restore input type
    }
    /**
     * Checks the boxes in order and stops at the first empty one, so Validation.isEditTextEmpty is
     * not called for the boxes after it.
     */
    boolean validation() {



        if(Validation.isEditTextEmpty(getContext(),etSerialNumber1)) return false;
        if(Validation.isEditTextEmpty(getContext(),etSerialNumber2)) return false;
        if(Validation.isEditTextEmpty(getContext(),etSerialNumber3)) return false;
        if(Validation.isEditTextEmpty(getContext(),etSerialNumber4)) return false;







        return true;
    }
    /************************************************************************
     *                             User Interaction                         *
     ************************************************************************/
    @OnClick({ R.id.iv_edit, R.id.btn_verify, R.id.lin_resend})
    public void onViewClicked(View view) {
        // Each of the three views bound by @OnClick has its own case, chosen by the id of the
        // clicked view.
        switch (view.getId()) {
            case R.id.iv_edit:
                activity().onBackPressed();
                break;
            case R.id.btn_verify:
                // No request is sent unless all four boxes hold text.
                if(!validation())return;
                validate();
                break;
            case R.id.lin_resend:
                resendCode();
                break;
        }
    }

    /************************************************************************
     *                           Server Communication                       *
     ***********************************************************************/
    private void validate() {

        // The loading state set here is ended in both callbacks: STATE_DONE on a response,
        // STATE_FAILURE on a network error.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // The code is joined from the four boxes when it is sent, so a corrected box counts.
        code = String.join("", characters);
        // The request runs asynchronously, and its callbacks reach the screen through activity(),
        // so this method returns before any result arrives.
        WebService.getApi().verifyCode(phone,countryCode,code).enqueue(new Callback<VerifyResponseModel>() {
            @Override
            public void onResponse(Call<VerifyResponseModel> call, Response<VerifyResponseModel> response) {
               // The loading state is cleared before the body is read. A null body, such as an
               // HTTP error response, shows the unknown-error toast.
               activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                VerifyResponseModel verifyResponseModel=response.body();
                if(verifyResponseModel!=null){
                    // Success is judged by the status field inside the response body, not by the
                    // HTTP status code.
                    if(verifyResponseModel.getStatus()==200){
                        // The verified code is passed on with the phone and country code, so the
                        // register screen receives all three.
                        activity().showFragment(RegisterFragment.getInstance(phone,countryCode,code),true);
                    }else{
                        // The server's error list from the body goes to the failure toast.
                        AppUtils.showFailureToast(getContext(),verifyResponseModel.getErrors());
                    }
                }else{
                    AppUtils.showFailureToast(getContext(),null);
                }

            }

            @Override
            public void onFailure(Call<VerifyResponseModel> call, Throwable t) {
                // The dialog's action calls validate() again, which shows loading and sends a
                // fresh request.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog messageActionDialog) {
                        validate();
                    }
                });
            }
        });

    }



    private void resendCode() {
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // sendSms takes the country code first, the reverse of the argument order used by
        // verifyCode.
        WebService.getApi().sendSms(countryCode,phone).enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                // Here the body is read before loading is cleared. A null body or a status of 200
                // ends without a toast, and only a body with another status shows its message.
                NormalResponseModel normalResponseModel=response.body();
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                if(normalResponseModel!=null){
                    if(normalResponseModel.getStatus()!=200){
                        AppUtils.showFailureToast(getContext(),normalResponseModel.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                // Retrying calls resendCode() again with the same country code and phone.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog messageActionDialog) {
                        resendCode();
                    }
                });
            }
        });
    }


    // Consumes every touch on the code fields
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every case only breaks, so the id does not change the result.
        switch (v.getId()) {
            case R.id.et_serial_number1:
                break;

            case R.id.et_serial_number2:
                break;

            case R.id.et_serial_number3:
                break;

            case R.id.et_serial_number4:
                break;

        }
        // Returning true marks the touch as handled, so the EditText's own touch handling does not
        // run.
        return true;
    }
}
