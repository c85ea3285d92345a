// Stand-in for the Maps SDK utility library's ClusterItem: one point handed to a ClusterManager.
package com.google.maps.android.clustering;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    @NonNull
    LatLng getPosition();

    @Nullable
    String getTitle();

    @Nullable
    String getSnippet();
}
