/*
 * Static form checks that return true when the input fails, after flagging it with setError, a
 * failure toast or focus. The email, phone and password checks run the empty check first. An empty
 * field therefore gets the generic empty error, not the format error.
 */
package com.vellania.qdha.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.vellania.qdha.R;

public class Validation {

    public static boolean isEditTextEmpty(EditText et, Context context) {
        if (TextUtils.isEmpty(et.getText().toString())) {
            et.setError(context.getString(R.string.empty_error));
            et.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Behaves the same as the other overload. Only the parameter order differs.
     */
    public static boolean isEditTextEmpty(Context context, EditText et) {

        if (TextUtils.isEmpty(et.getText().toString())) {
            et.setError(context.getString(R.string.empty_error));
            et.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    public static boolean isImagePathEmpty(Context context, String imagePath, View view) {
        if (TextUtils.isEmpty(imagePath)) {
            AppUtils.showFailureToast(context,context.getString(R.string.error_no_image));
            view.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Text equal to the noItem placeholder also counts as empty. Only focus is requested here,
     * with no error text or toast.
     */
    public static boolean isTextViewEmpty(Context context, TextView tv, String noItem) {
        if (TextUtils.isEmpty(tv.getText().toString()) || tv.getText().toString().equals(noItem)) {

            tv.requestFocus();
            return true;
        } else {

            return false;
        }
    }

    /**
     * message is a string resource id, resolved through context for the toast.
     */
    public static boolean isStringEmpty(Context context, String obj, int message) {
        if (TextUtils.isEmpty(obj)) {
            AppUtils.showFailureToast(context,context.getString(message));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the platform email pattern, which must match the whole text, not just a part of it.
     */
    public static boolean isEmailNotValid(Context context, EditText emailEt) {
        if (isEditTextEmpty(emailEt, context))
            return true;
        else if (!Patterns.EMAIL_ADDRESS.matcher(emailEt.getText().toString()).matches()) {
            emailEt.setError(context.getString(R.string.email_is_no_valid));
            emailEt.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the platform phone pattern, which must match the whole text.
     */
    public static boolean isPhoneNotValid(Context context, EditText phoneEt) {
        if (isEditTextEmpty(phoneEt, context))
            return true;
        else if (!Patterns.PHONE.matcher(phoneEt.getText().toString()).matches()) {
            phoneEt.setError(context.getString(R.string.phone_is_no_valid));
            phoneEt.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Length is counted after trimming. Six spaces pass the empty check but trim to length 0, so
     * they fail here, and so does "abc12" (5 characters).
     */
    public static boolean isPasswordNotValid(Context context, EditText passwordEt) {
        if (isEditTextEmpty(passwordEt, context))
            return true;
        else if (passwordEt.getText().toString().trim().length() < 6) {
            passwordEt.setError(context.getString(R.string.password_is_not_valid));
            passwordEt.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Position 0 counts as no selection, so a real choice must be at index 1 or later.
     */
    public static boolean isSpinnerFirstItemSelected(Context context, Spinner spinner, int message) {
        if (spinner.getSelectedItemPosition() == 0) {
            AppUtils.showFailureToast(context,context.getString(message));
            spinner.requestFocus();
            return true;
        } else {
            return false;
        }
    }
}
