// Stand-in for the Tapjoy SDK (no ad service can be reached here): called members only.
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
