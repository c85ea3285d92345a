// Stand-in for the Maps SDK utility library's DefaultClusterRenderer: on every change it removes
// its previous markers and adds one marker per item (or one per cluster that
// shouldRenderAsCluster accepts), letting subclasses adjust the MarkerOptions first.
package com.google.maps.android.clustering.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap map;
    private final List<Marker> markers = new ArrayList<>();

    public DefaultClusterRenderer(@NonNull Context context, @NonNull GoogleMap map,
                                  @NonNull ClusterManager<T> clusterManager) {
        this.map = map;
    }

    @Override
    public void onAdd() {
    }

    @Override
    public void onRemove() {
        removeMarkers();
    }

    @Override
    public void onClustersChanged(@NonNull Set<? extends Cluster<T>> clusters) {
        // This stub replaces all markers at once on the calling thread, while the library builds
        // them in the background, keeps the markers that stay and animates the rest.
        removeMarkers();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition())
                        .title(String.valueOf(cluster.getSize()));
                onBeforeClusterRendered(cluster, options);
                Marker marker = map.addMarker(options);
                markers.add(marker);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    if (item.getTitle() != null) {
                        options.title(item.getTitle());
                    }
                    if (item.getSnippet() != null) {
                        options.snippet(item.getSnippet());
                    }
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = map.addMarker(options);
                    markers.add(marker);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    protected boolean shouldRenderAsCluster(@NonNull Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterItemRendered(@NonNull T item, @NonNull MarkerOptions markerOptions) {
    }

    /**
     * Empty here, so cluster markers keep the standard pin, while the library's default sets a
     * coloured circle icon that shows the bucketed count, such as 10+.
     */
    protected void onBeforeClusterRendered(@NonNull Cluster<T> cluster, @NonNull MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(@NonNull T clusterItem, @NonNull Marker marker) {
    }

    protected void onClusterRendered(@NonNull Cluster<T> cluster, @NonNull Marker marker) {
    }

    private void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
