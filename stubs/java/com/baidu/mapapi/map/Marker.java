// Stand-in for the Baidu map SDK (not served by Maven Central): a marker on the map, a plain holder
// of its position and anchor.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final int zIndex;
    private final boolean draggable;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, boolean draggable) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
        this.draggable = draggable;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
