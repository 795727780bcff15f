// Stand-in for the Tapjoy SDK (no ad service can be reached here): called members only.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Hashtable;

public class Tapjoy {
    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void connect(Context ctx, String sdkKey, Hashtable<String, Object> flags, final TJConnectListener l) {
        later(new Runnable() {
            public void run() {
                l.onConnectSuccess();
            }
        });
    }

    public static void onActivityStart(Activity a) {
    }

    public static void onActivityStop(Activity a) {
    }
}
