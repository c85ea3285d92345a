// Stand-in for the Mapbox Maps SDK's MapView: a FrameLayout with one MapboxMap that draws a plain
// background (no tiles) with a grid that shifts with the camera centre. Lifecycle calls are
// accepted; the map needs none of them.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.camera.CameraPosition;

public class MapView extends FrameLayout {
    private final MapboxMap map = new MapboxMap(this);
    private final Paint gridPaint = new Paint();

    public MapView(@NonNull Context context) {
        this(context, null);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        gridPaint.setColor(Color.rgb(214, 211, 200));
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** Hands the map to the callback on the main thread. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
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

    /**
     * The SDK stores the camera and map settings in outState here, while this stub saves nothing,
     * so a recreated view starts from the default camera.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(236, 234, 226));
        CameraPosition camera = map.getCameraPosition();
        float step = 256 * getResources().getDisplayMetrics().density;
        double worldSize = step * Math.pow(2, camera.zoom);
        float offsetX = (float) (((camera.target.getLongitude() + 180) / 360 * worldSize) % step);
        float offsetY = (float) ((camera.target.getLatitude() + 90) / 180 * worldSize % step);
        for (float x = getWidth() / 2f - offsetX - step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = getHeight() / 2f + offsetY - 2 * step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }
}
