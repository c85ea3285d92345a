// Stand-in for the Toasty library: plain Toasts whose text sits on a rounded box coloured by kind
// (success green, error red, info blue, warning orange, normal dark grey).
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class Toasty {
    private static final int SUCCESS = Color.rgb(56, 142, 60);
    private static final int ERROR = Color.rgb(211, 47, 47);
    private static final int INFO = Color.rgb(63, 81, 181);
    private static final int WARNING = Color.rgb(255, 160, 0);
    private static final int NORMAL = Color.rgb(53, 53, 53);

    private Toasty() {
    }

    @NonNull
    public static Toast success(@NonNull Context context, @NonNull CharSequence message, int duration) {
        return make(context, message, duration, SUCCESS);
    }

    @NonNull
    public static Toast success(@NonNull Context context, @StringRes int message, int duration) {
        return make(context, context.getText(message), duration, SUCCESS);
    }

    @NonNull
    public static Toast error(@NonNull Context context, @NonNull CharSequence message, int duration) {
        return make(context, message, duration, ERROR);
    }

    @NonNull
    public static Toast normal(@NonNull Context context, @NonNull CharSequence message, int duration) {
        return make(context, message, duration, NORMAL);
    }

    @SuppressWarnings("deprecation")
    private static Toast make(Context context, CharSequence message, int duration, int color) {
        // The toast shows only text on a coloured box, with no icon, unlike Toasty, whose success
        // and error toasts carry an icon by default.
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        text.setBackground(background);
        text.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        toast.setView(text);
        return toast;
    }
}
