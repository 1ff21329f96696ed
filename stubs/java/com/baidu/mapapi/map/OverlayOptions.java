// Stand-in for the Baidu map SDK (not served by Maven Central): the description of something to
// put on the map; BaiduMap.addOverlay makes the Overlay from it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
