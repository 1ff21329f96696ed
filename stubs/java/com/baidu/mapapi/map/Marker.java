// Stand-in for the Baidu map SDK (not served by Maven Central): a marker on the map. Nothing is
// drawn, so its anchor and position are accepted and not kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    Marker() {
    }

    public void setAnchor(float anchorX, float anchorY) {
    }

    public void setPosition(LatLng position) {
    }
}
