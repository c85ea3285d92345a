// Stand-in for Google Maps Android's MapView: a FrameLayout that draws its GoogleMap without map
// tiles (a plain background with a grid that moves with the camera, the polylines, and markers as
// pins) and pans the camera when dragged. Lifecycle calls are accepted; the map needs none of them.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(@NonNull Context context) {
        this(context, null);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
    }

    /** Hands the map to the callback on the main thread. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        // No main-thread check here; the real MapView throws IllegalStateException when
        // getMapAsync is called off the main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = map.density();
        canvas.drawColor(Color.rgb(236, 234, 226));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(214, 211, 200));
        float step = GoogleMap.TILE_DP * density;
        PointF origin = map.toScreen(new LatLng(85, -180));
        for (float x = origin.x % step - step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = origin.y % step - step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Only points, colour and width are used, drawn as straight screen segments; the real map
        // also honours visibility, geodesic lines, stroke patterns and caps.
        for (Polyline polyline : map.polylinesInDrawOrder()) {
            List<LatLng> points = polyline.getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = map.toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        // Every marker gets the same red pin; the real map applies each marker's icon, anchor,
        // rotation and alpha.
        for (Marker marker : map.markers()) {
            PointF tip = map.toScreen(marker.getPosition());
            float radius = 9 * density;
            float cy = tip.y - 2 * radius;
            Path pin = new Path();
            pin.moveTo(tip.x, tip.y);
            pin.lineTo(tip.x - radius * 0.8f, cy + radius * 0.5f);
            pin.lineTo(tip.x + radius * 0.8f, cy + radius * 0.5f);
            pin.close();
            paint.setColor(Color.rgb(219, 68, 55));
            canvas.drawPath(pin, paint);
            canvas.drawCircle(tip.x, cy, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(tip.x, cy, radius / 3, paint);
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                drawInfoWindow(canvas, marker, tip.x, cy - radius - 4 * density, density);
            }
        }
    }

    private void drawInfoWindow(Canvas canvas, Marker marker, float centerX, float bottom, float density) {
        String snippet = marker.getSnippet();
        float line = paint.getFontSpacing();
        float width = Math.max(paint.measureText(marker.getTitle()),
                snippet == null ? 0 : paint.measureText(snippet)) + 16 * density;
        float height = (snippet == null ? 1 : 2) * line + 12 * density;
        RectF box = new RectF(centerX - width / 2, bottom - height, centerX + width / 2, bottom);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, 4 * density, 4 * density, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(marker.getTitle(), box.left + 8 * density, box.top + 6 * density + line * 0.8f, paint);
        if (snippet != null) {
            canvas.drawText(snippet, box.left + 8 * density, box.top + 6 * density + line * 1.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag and a tap are handled; the real map also zooms by pinch or double
        // tap, and rotates and tilts by gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panEnded();
                } else {
                    map.tapAt(event.getX(), event.getY());
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.panEnded();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
