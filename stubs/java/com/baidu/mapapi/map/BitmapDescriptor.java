// Stand-in for the Baidu map SDK (not served by Maven Central): a marker image. Nothing is drawn, so
// it keeps nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
