package com.vellania.qdha.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.vellania.qdha.R;

/**
 * A message with one action button; when an {@link ActionClick} is given a cancel button is
 * added next to it. Either button closes the dialog.
 */
public class MessageActionDialog extends AlertDialog {

    public interface ActionClick {
        void onClick(MessageActionDialog dialog);
    }

    public MessageActionDialog(@NonNull Context context, @Nullable CharSequence title,
                               @NonNull CharSequence message, @NonNull CharSequence actionText,
                               @Nullable final ActionClick action) {
        super(context);
        if (title != null) {
            setTitle(title);
        }
        setMessage(message);
        setCanceledOnTouchOutside(false);
        setButton(BUTTON_POSITIVE, actionText, (dialog, which) -> {
            if (action != null) {
                action.onClick(MessageActionDialog.this);
            }
        });
        if (action != null) {
            setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> {
            });
        }
    }
}
