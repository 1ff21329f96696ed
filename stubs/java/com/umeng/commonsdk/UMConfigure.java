// Stand-in for Umeng's analytics SDK set-up (com.umeng.umsdk:common): the served jar's bytecode
// fails Robolectric's verifier, and analytics have no effect on the app's jobs. Only the members
// the app calls; they do nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
