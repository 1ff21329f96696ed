// Stand-in for the Baidu map SDK (not served by Maven Central): nothing needs initialising.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
