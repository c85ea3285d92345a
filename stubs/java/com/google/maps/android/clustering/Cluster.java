// Stand-in for the Maps SDK utility library's Cluster: a group of items drawn as one marker.
package com.google.maps.android.clustering;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    @NonNull
    LatLng getPosition();

    @NonNull
    Collection<T> getItems();

    int getSize();
}
