package com.vellania.qdha.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vellania.qdha.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

public class AppUtils {

    private AppUtils() {
    }

    /**
     * Shows an error toast; an empty message shows a generic error text.
     */
    public static void showFailureToast(Context context, String message) {
        if (context == null) {
            return;
        }
        CharSequence text = TextUtils.isEmpty(message) ? context.getString(R.string.unknown_error) : message;
        Toasty.error(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toasty.success(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toasty.normal(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhoneNumber(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    /**
     * Opens a WhatsApp chat with the number (international format, digits only are kept).
     */
    public static void sendWhatsAppMessage(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        String digits = phone.replaceAll("[^0-9]", "");
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + digits)));
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showFailureToast(context, context.getString(R.string.no_app_to_open));
        }
    }

    /**
     * @return the distance in metres between the two points
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    /**
     * @return the street address of the point in the app language, or "lat, lng" when the geocoder
     * knows none
     */
    public static String getAddressFromLatandLng(Context context, double lat, double lng) throws IOException {
        if (Geocoder.isPresent()) {
            Geocoder geocoder = new Geocoder(context, new Locale(LocaleHelper.getLanguage(context)));
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address.getMaxAddressLineIndex() >= 0) {
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        if (i > 0) {
                            text.append(", ");
                        }
                        text.append(address.getAddressLine(i));
                    }
                    return text.toString();
                }
            }
        }
        return String.format(Locale.US, "%.6f, %.6f", lat, lng);
    }

    /**
     * Lets the user pick one or more images; the result arrives in the fragment's
     * onActivityResult with the request code (single pick in getData(), several in getClipData()).
     */
    public static void startMultipleImagePicker(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            fragment.startActivityForResult(Intent.createChooser(intent, null), requestCode);
        } catch (ActivityNotFoundException e) {
            showFailureToast(fragment.getContext(), fragment.getString(R.string.no_app_to_open));
        }
    }

    /**
     * Hides the soft keyboard shown for the edit text (or for the focused view when it is null).
     */
    public static void CloseKeyBoard(Activity activity, EditText editText) {
        if (activity == null) {
            return;
        }
        View view = editText != null ? editText : activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
