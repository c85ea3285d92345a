// Stand-in for Google Maps Android's BitmapDescriptor: an opaque marker image made by
// BitmapDescriptorFactory (the stand-in map draws every marker as a plain pin).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
