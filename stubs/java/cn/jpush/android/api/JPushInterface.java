// Stand-in for the JPush client SDK (not served by Maven Central): no push service is reached; the
// device counts as unregistered (empty registration id).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
