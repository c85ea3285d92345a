/*
 * Drives the screen where a four-character SMS code is typed and checked for the phone number and
 * country code passed in through show(). Each of the four boxes writes its text into the matching
 * slot of characters through a text watcher. Focus listeners and those watchers move the cursor
 * forward on input and back to an earlier empty box. The verify button runs validation() and then
 * validate(), which joins characters into code and posts it with the phone; a 200 status opens
 * registration and closes this screen. The resend area calls resendCode(), and a network failure
 * in either call offers a retry that reruns the same method.
 */
package com.vellania.qdha.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.BaseActivity;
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

public class VerifyCodeActivity extends BaseActivity implements View.OnTouchListener {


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

    /**
     * code is joined from the four fields' entries in characters each time it is sent.
     */
    private String phone, countryCode, code;
    /**
     * One entry per box, index 0 for the first box through 3 for the fourth; validate()
     * concatenates them in that order.
     */
    private ArrayList<String> characters;


    /**
     * Both extras put here are read back in onCreate() through getIntent().getExtras().
     */
    public static void show(Context context, String phone, String countryCode) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        phone = getIntent().getExtras().getString("phone");
        countryCode = getIntent().getExtras().getString("countryCode");
        // Binding must come before the next two lines, which use the bound views.
        ButterKnife.bind(this);
        tvPhone.setText(countryCode + " " + phone);
        setEditTexts();
    }


    private void setEditTexts() {
        // Four empty slots are created before the watchers are attached, because ArrayList.set()
        // on a missing index throws rather than adding.
        characters = new ArrayList<>();
        characters.add(0, "");
        characters.add(1, "");
        characters.add(2, "");
        characters.add(3, "");
        etSerialNumber1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Focusing a box while the box before it is empty sends focus back there, and that earlier
        // box's own listener then runs in turn. Example: with box 1 filled and boxes 2 and 3
        // empty, tapping box 4 moves focus to 3, then to 2, and stops there because box 1 has
        // text.
        etSerialNumber2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && etSerialNumber1.getText().toString().equals("")) {

                    etSerialNumber1.requestFocus();
                }
            }
        });

        etSerialNumber3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && etSerialNumber2.getText().toString().equals("")) {

                    etSerialNumber2.requestFocus();
                }
            }
        });

        etSerialNumber4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && etSerialNumber3.getText().toString().equals("")) {

                    etSerialNumber3.requestFocus();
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
                // The whole text is stored, so a box holding two characters puts both into its
                // slot. Focus moves on only when exactly one character is present, and clearing
                // the box leaves focus where it is.
                characters.set(0, s.toString());
                if (s.length() == 1) {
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
                if (s.length() == 1) {
                    etSerialNumber3.requestFocus();
                }
            }
        });


        etSerialNumber3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to do here...
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Like the other fields, this one always stores its text, so clearing it clears
                // its character in the list.
                characters.set(2, s.toString());
                if (s.length() == 1) {
                    etSerialNumber4.requestFocus();
                }
            }
        });


        etSerialNumber4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to do here...
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box only stores its text; nothing moves focus after it.
                characters.set(3, s.toString());
            }
        });


    }


    /**
     * Routes touches on all four boxes to onTouch().
     */
    private void setDisableKeyboard() {
        etSerialNumber1.setOnTouchListener(this);
        etSerialNumber2.setOnTouchListener(this);
        etSerialNumber3.setOnTouchListener(this);
        etSerialNumber4.setOnTouchListener(this);
    }

    /**
     * Sets the input type to TYPE_NULL for the length of one touch, so the box handles the touch
     * without the soft keyboard being shown, then restores the saved type.
     */
    public static void disableSoftInputFromAppearing(EditText editText, MotionEvent event) {
        int inType = editText.getInputType(); // backup the input type
        editText.setInputType(InputType.TYPE_NULL); // disable soft input
        editText.onTouchEvent(event); // call native handler
        editText.setInputType(inType); // restore input type
    }


    /**
     * Checks the boxes in order and returns false at the first one Validation.isEditTextEmpty
     * reports as empty, so later boxes are not checked; returns true only when all four pass.
     */
    boolean validation() {
        if (Validation.isEditTextEmpty(getApplicationContext(), etSerialNumber1)) {
            return false;
        }

        if (Validation.isEditTextEmpty(getApplicationContext(), etSerialNumber2)) {
            return false;
        }

        if (Validation.isEditTextEmpty(getApplicationContext(), etSerialNumber3)) {
            return false;
        }

        if (Validation.isEditTextEmpty(getApplicationContext(), etSerialNumber4)) {
            return false;
        }

        return true;
    }


    /**
     * Returns true for every view, the four boxes included, so any touch delivered here is
     * consumed and the view's own touch handling does not run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent touchEvent) {
        switch (v.getId()) {
            case R.id.et_serial_number1:
            case R.id.et_serial_number2:
            case R.id.et_serial_number3:
            case R.id.et_serial_number4:
                return true;
        }
        return true;
    }

    @OnClick({R.id.btn_verify,  R.id.iv_edit, R.id.lin_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_verify:
                if (!validation())
                    return;
                // Reached only when all four boxes hold text; the server call itself is in
                // validate().
                validate();
                break;

            case R.id.iv_edit:
                // Opens phone entry without finishing this screen, so this screen stays beneath
                // it.
                GetPhoneActivity.show(this);
                break;
            case R.id.lin_resend:
                resendCode();
                break;
        }
    }

    private void validate() {
        showConnectionLoading(STATE_LOADING);
        // The code is joined from the four boxes when it is sent, so a corrected box counts.
        code = String.join("", characters);
        // Retrofit runs the call in the background and delivers the callbacks below on the main
        // thread, so they can update views directly.
        WebService.getApi().verifyCode(phone, countryCode, code).enqueue(new Callback<VerifyResponseModel>() {
            @Override
            public void onResponse(Call<VerifyResponseModel> call, Response<VerifyResponseModel> response) {
                // The loader is dismissed before the body is checked; a null body, such as an HTTP
                // error, shows the unknown-error toast.
                showConnectionLoading(STATE_DONE);
                VerifyResponseModel model = response.body();
                if (model != null) {
                    // Only status 200 counts as success. The code is passed to registration with
                    // the phone and country code, and this screen is finished so that back does
                    // not return to it.
                    if (model.getStatus() == 200) {
                        RegisterActivity.show(VerifyCodeActivity.this, phone, countryCode, code);
                        finish();
                    } else {
                        // Any other status shows the server's error list from the body.
                        AppUtils.showFailureToast(getApplicationContext(), model.getErrors());
                    }
                } else {
                    AppUtils.showFailureToast(getApplicationContext(), null);
                }
            }

            @Override
            public void onFailure(Call<VerifyResponseModel> call, Throwable t) {
                // A transport failure yields no response at all. The failure state offers a retry
                // action that calls validate() again, which rejoins the boxes as they are at that
                // moment.
                showConnectionLoading(STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog alertDialogs) {
                        validate();
                    }
                });
            }
        });
    }


    /**
     * Asks the server to send the SMS again for the same number; the boxes are left unchanged.
     * sendSms takes the country code first, while verifyCode takes the phone first.
     */
    private void resendCode() {
        showConnectionLoading(STATE_LOADING);
        WebService.getApi().sendSms(countryCode, phone).enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                NormalResponseModel model = response.body();
                showConnectionLoading(STATE_DONE);
                // A null body only dismisses the loader, and a 200 status is silent as well; only
                // another status shows the server's message.
                if (model != null) {
                    if (model.getStatus() != 200) {
                        AppUtils.showFailureToast(getApplicationContext(), model.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                // The retry reruns resendCode() with the same country code and phone.
                showConnectionLoading(STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog alertDialogs) {
                        resendCode();
                    }
                });
            }
        });
    }
}
