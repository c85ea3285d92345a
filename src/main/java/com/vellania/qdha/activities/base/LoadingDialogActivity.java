package com.vellania.qdha.activities.base;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.vellania.qdha.R;
import com.vellania.qdha.views.MessageActionDialog;

/**
 * Shows the state of a server call: a loading dialog while it runs and a failure dialog, with an
 * optional retry, when it fails.
 */
public class LoadingDialogActivity extends AppCompatActivity {

    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILURE = 1;
    public static final int STATE_DONE = 2;

    private Dialog loadingDialog;
    private MessageActionDialog failureDialog;

    /**
     * @param state {@link #STATE_LOADING} shows the loading dialog, {@link #STATE_DONE} hides it and
     *              {@link #STATE_FAILURE} replaces it by a failure dialog with an OK button
     */
    public void showConnectionLoading(int state) {
        showConnectionLoading(state, null);
    }

    /**
     * As {@link #showConnectionLoading(int)}; for {@link #STATE_FAILURE} a non-null retry turns the
     * dialog's button into "retry", which closes the dialog and calls retry.onClick.
     */
    public void showConnectionLoading(final int state, @Nullable final MessageActionDialog.ActionClick retry) {
        // Fragments without a host get a bare activity from BaseFragment.activity(); it has no
        // window to show anything in.
        if (getBaseContext() == null) {
            return;
        }
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            switch (state) {
                case STATE_LOADING:
                    dismissFailure();
                    showLoading();
                    break;
                case STATE_FAILURE:
                    dismissLoading();
                    showFailure(retry);
                    break;
                default:
                    dismissLoading();
                    break;
            }
        });
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private Dialog createLoadingDialog() {
        int padding = dp(24);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        TextView message = new TextView(this);
        message.setText(R.string.loading);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setPaddingRelative(padding, 0, 0, 0);
        content.addView(message, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(content)
                .create();
        // Back closes it, a touch beside it does not.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void showFailure(@Nullable MessageActionDialog.ActionClick retry) {
        dismissFailure();
        failureDialog = new MessageActionDialog(this, null, getString(R.string.connection_error),
                getString(retry != null ? R.string.retry : R.string.ok), retry);
        failureDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void dismissFailure() {
        if (failureDialog != null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }
        failureDialog = null;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        dismissFailure();
        loadingDialog = null;
        super.onDestroy();
    }
}
