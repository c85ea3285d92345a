// Stand-in for the Maps SDK utility library's ClusterManager: keeps the items and, on cluster(),
// hands them to its renderer. It does not group nearby items: every item is its own cluster.
package com.google.maps.android.clustering;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> {
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;

    public ClusterManager(@NonNull Context context, @NonNull GoogleMap map) {
        renderer = new DefaultClusterRenderer<>(context, map, this);
        renderer.onAdd();
    }

    public void setRenderer(@NonNull ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        renderer.onAdd();
        cluster();
    }

    public boolean addItem(@NonNull T item) {
        return items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * This stub builds and renders on the calling thread, while the library's cluster() computes
     * clusters in a background task and passes them to the renderer later.
     */
    public void cluster() {
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (T item : items) {
            clusters.add(new SingleItemCluster<>(item));
        }
        renderer.onClustersChanged(clusters);
    }

    private static final class SingleItemCluster<T extends ClusterItem> implements Cluster<T> {
        private final T item;

        SingleItemCluster(T item) {
            this.item = item;
        }

        @NonNull
        @Override
        public LatLng getPosition() {
            return item.getPosition();
        }

        @NonNull
        @Override
        public Collection<T> getItems() {
            return Collections.singletonList(item);
        }

        @Override
        public int getSize() {
            return 1;
        }
    }
}
