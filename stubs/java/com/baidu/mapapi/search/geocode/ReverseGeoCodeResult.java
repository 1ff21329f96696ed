// Stand-in for the Baidu search SDK (not served by Maven Central): the result of a point-to-address
// search. The stand-in never finds an address, so both strings are empty.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public String getAddress() {
        return "";
    }

    public String getSematicDescription() {
        return "";
    }
}
