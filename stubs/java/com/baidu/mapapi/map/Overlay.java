// Stand-in for the Baidu map SDK (not served by Maven Central): something placed on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
