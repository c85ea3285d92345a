// Stand-in for Google Maps Android's CameraUpdateFactory.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    @NonNull
    public static CameraUpdate newCameraPosition(@NonNull CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    @NonNull
    public static CameraUpdate newLatLngZoom(@NonNull LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /** Centres the bounds and picks the largest zoom that shows them inside the padding (pixels). */
    @NonNull
    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int padding) {
        // Works before layout, using the display size when the view has none; the real factory's
        // update throws IllegalStateException if the map has not been laid out yet.
        return new CameraUpdate((current, width, height, density) -> {
            double spanX = GoogleMap.worldX(bounds.northeast.longitude) - GoogleMap.worldX(bounds.southwest.longitude);
            double spanY = GoogleMap.worldY(bounds.southwest.latitude) - GoogleMap.worldY(bounds.northeast.latitude);
            double tile = GoogleMap.TILE_DP * density;
            double scale = Math.min(Math.max(1, width - 2 * padding) / Math.max(spanX * tile, 1e-9),
                    Math.max(1, height - 2 * padding) / Math.max(spanY * tile, 1e-9));
            float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.log(scale) / Math.log(2)));
            LatLng center = new LatLng(GoogleMap.latitudeOf((GoogleMap.worldY(bounds.southwest.latitude)
                    + GoogleMap.worldY(bounds.northeast.latitude)) / 2), bounds.getCenter().longitude);
            return new CameraPosition(center, zoom, 0, 0);
        });
    }
}
