// Stand-in for the Maps SDK utility library's IconGenerator: draws a content view, with padding
// and an optional background (a white rounded box unless replaced), into a marker bitmap whose
// anchor is the middle of its bottom edge.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IconGenerator {
    private final FrameLayout container;

    public IconGenerator(@NonNull Context context) {
        container = new FrameLayout(context);
        // The library's default background is a speech bubble with a tail and a shadow, not this
        // plain rounded box.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        container.setBackground(bubble);
    }

    public void setBackground(@Nullable Drawable background) {
        container.setBackground(background);
    }

    public void setContentView(@Nullable View contentView) {
        container.removeAllViews();
        if (contentView != null) {
            container.addView(contentView);
        }
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        container.setPadding(left, top, right, bottom);
    }

    @NonNull
    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * These values are fixed because this stub has no rotation, while the library works out both
     * anchors from its rotation settings.
     */
    public float getAnchorU() {
        return 0.5f;
    }

    public float getAnchorV() {
        return 1f;
    }
}
