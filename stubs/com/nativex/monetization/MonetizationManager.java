// Stand-in for the NativeX SDK (no ad service can be reached here): called members only.
package com.nativex.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.SessionListener;

public class MonetizationManager {
    public static void createSession(Activity activity, String appId, final SessionListener l) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.createSessionCompleted(true, true, "stub-session");
            }
        });
    }

    public static void showAd(Activity activity, NativeXAdPlacement placement) {
        Log.i("NativeX", "showAd placement " + placement);
    }
}
