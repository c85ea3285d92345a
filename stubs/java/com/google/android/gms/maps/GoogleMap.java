// Stand-in for Google Maps Android's GoogleMap: keeps the markers, polylines and camera of one
// MapView (or SupportMapFragment) and has that view draw them. Camera changes apply at once;
// the move and idle listeners and the animation callback follow on the main thread.
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    static final float TILE_DP = 256;
    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;

    private final View host;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int cameraChanges;
    private int nextId;
    private OnPolylineClickListener polylineClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;

    GoogleMap(View host) {
        this.host = host;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        host.invalidate();
    }

    @NonNull
    public final Marker addMarker(@NonNull MarkerOptions options) {
        Remover remover = new Remover();
        Marker marker = new Marker("m" + nextId++, options, host::invalidate, remover);
        remover.item = marker;
        markers.add(marker);
        host.invalidate();
        return marker;
    }

    @NonNull
    public final Polyline addPolyline(@NonNull PolylineOptions options) {
        Remover remover = new Remover();
        Polyline polyline = new Polyline("pl" + nextId++, options, host::invalidate, remover);
        remover.item = polyline;
        polylines.add(polyline);
        host.invalidate();
        return polyline;
    }

    public final void moveCamera(@NonNull CameraUpdate update) {
        changeCamera(update, null);
    }

    public final void animateCamera(@NonNull CameraUpdate update) {
        changeCamera(update, null);
    }

    public final void animateCamera(@NonNull CameraUpdate update, @Nullable CancelableCallback callback) {
        changeCamera(update, callback);
    }

    public final void animateCamera(@NonNull CameraUpdate update, int durationMs, @Nullable CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        // The duration is only checked, never used; the real map animates over that many
        // milliseconds.
        changeCamera(update, callback);
    }

    @NonNull
    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final boolean setMapStyle(@Nullable MapStyleOptions style) {
        // Always true and the style is dropped; the real map applies it and returns false when the
        // style could not be parsed.
        return true;
    }

    /**
     * Does nothing; the real map shows or hides its traffic layer.
     */
    public final void setTrafficEnabled(boolean enabled) {
    }

    /**
     * Does nothing; the real map shows or hides 3D buildings.
     */
    public final void setBuildingsEnabled(boolean enabled) {
    }

    public final boolean setIndoorEnabled(boolean enabled) {
        // Always true and nothing changes; the real map returns whether indoor maps could be
        // enabled.
        return true;
    }

    public final void setOnPolylineClickListener(@Nullable OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public final void setOnPolygonClickListener(@Nullable OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public final void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnCameraMoveListener(@Nullable OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(@NonNull Polyline polyline);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(@NonNull Polygon polygon);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    // What follows serves MapView: drawing, panning and tapping.

    public List<Marker> markers() {
        return markers;
    }

    /** Lowest z-index first, so later ones draw on top. */
    public List<Polyline> polylinesInDrawOrder() {
        List<Polyline> ordered = new ArrayList<>(polylines);
        Collections.sort(ordered, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return ordered;
    }

    float density() {
        return host.getResources().getDisplayMetrics().density;
    }

    double worldSizePx() {
        return TILE_DP * density() * Math.pow(2, camera.zoom);
    }

    PointF toScreen(LatLng point) {
        double size = worldSizePx();
        return new PointF((float) (width() / 2.0 + (worldX(point.longitude) - worldX(camera.target.longitude)) * size),
                (float) (height() / 2.0 + (worldY(point.latitude) - worldY(camera.target.latitude)) * size));
    }

    /** Moves the camera as a finger dragging the map by (dx, dy) pixels would. */
    void panBy(float dx, float dy) {
        double size = worldSizePx();
        double x = worldX(camera.target.longitude) - dx / size;
        double y = Math.max(0, Math.min(1, worldY(camera.target.latitude) - dy / size));
        camera = new CameraPosition(new LatLng(latitudeOf(y), x * 360 - 180), camera.zoom, camera.tilt, camera.bearing);
        host.invalidate();
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    void panEnded() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    void tapAt(float x, float y) {
        float touch = 24 * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF pin = toScreen(marker.getPosition());
            if (Math.abs(x - pin.x) < touch && y > pin.y - 2 * touch && y < pin.y + touch / 2) {
                // Only the info window opens; by default the real map also moves the camera to
                // centre the marker, and an OnMarkerClickListener can take the tap first.
                marker.showInfoWindow();
                return;
            }
        }
        List<Polyline> ordered = polylinesInDrawOrder();
        for (int i = ordered.size() - 1; i >= 0; i--) {
            Polyline polyline = ordered.get(i);
            if (polyline.isClickable() && polylineClickListener != null && isNear(polyline, x, y, touch / 2)) {
                polylineClickListener.onPolylineClick(polyline);
                return;
            }
        }
    }

    private boolean isNear(Polyline polyline, float x, float y, float distance) {
        PointF previous = null;
        for (LatLng point : polyline.getPoints()) {
            PointF current = toScreen(point);
            if (previous != null) {
                float sx = current.x - previous.x;
                float sy = current.y - previous.y;
                float lengthSquared = sx * sx + sy * sy;
                float t = lengthSquared == 0 ? 0
                        : Math.max(0, Math.min(1, ((x - previous.x) * sx + (y - previous.y) * sy) / lengthSquared));
                if (Math.hypot(previous.x + t * sx - x, previous.y + t * sy - y) <= distance) {
                    return true;
                }
            }
            previous = current;
        }
        return false;
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) - Math.PI / 2);
    }

    private int width() {
        return host.getWidth() > 0 ? host.getWidth() : host.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return host.getHeight() > 0 ? host.getHeight() : host.getResources().getDisplayMetrics().heightPixels;
    }

    private void changeCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition next = update.change.apply(camera, width(), height(), density());
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
        int change = ++cameraChanges;
        host.invalidate();
        // One onCameraMove is posted per change, after the camera already holds its new value; the
        // real map reports moves repeatedly while an animation runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraMoveListener != null) {
                cameraMoveListener.onCameraMove();
            }
            if (callback != null) {
                if (change == cameraChanges) {
                    callback.onFinish();
                } else {
                    callback.onCancel();
                }
            }
            if (change == cameraChanges && cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    private final class Remover implements Runnable {
        Object item;

        @Override
        public void run() {
            markers.remove(item);
            polylines.remove(item);
            host.invalidate();
        }
    }
}
