// Stand-in for the Baidu search SDK (not served by Maven Central): the point to look an address up
// for. GeoCoder answers every lookup with RESULT_NOT_FOUND, so the point is not kept.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    public ReverseGeoCodeOption location(LatLng location) {
        return this;
    }
}
