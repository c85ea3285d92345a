// Stand-in for the Mapbox Maps SDK's MapboxMap: the camera and style of one stand-in MapView.
// Camera values left unset in a CameraPosition (-1, null) keep their previous value.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MapboxMap {
    private final View host;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private Style style;

    MapboxMap(View host) {
        this.host = host;
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setCameraPosition(@NonNull CameraPosition position) {
        camera = new CameraPosition(position.target != null ? position.target : camera.target,
                position.zoom != -1 ? position.zoom : camera.zoom,
                position.tilt != -1 ? position.tilt : camera.tilt,
                position.bearing != -1 ? position.bearing : camera.bearing);
        host.invalidate();
    }

    /** Loads at once; the callback follows on the main thread. */
    public void setStyle(@NonNull String uri, @Nullable Style.OnStyleLoaded callback) {
        Style loaded = new Style();
        style = loaded;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (style == loaded) {
                    callback.onStyleLoaded(loaded);
                }
            });
        }
    }
}
