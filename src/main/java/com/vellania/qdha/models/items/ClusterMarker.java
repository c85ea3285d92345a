package com.vellania.qdha.models.items;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A map point drawn by MyClusterManagerRenderer: position, texts, an optional icon (URL or image
 * path; null draws the default pin) and the account it belongs to.
 */
public class ClusterMarker implements ClusterItem {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final String iconPicture;
    private final UserItem user;

    public ClusterMarker(LatLng position, String title, String snippet, String iconPicture, UserItem user) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.iconPicture = iconPicture;
        this.user = user;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public String getIconPicture() {
        return iconPicture;
    }

}
