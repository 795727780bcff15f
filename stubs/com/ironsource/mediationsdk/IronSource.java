// Stand-in for the ironSource SDK (no ad service can be reached here): called members only.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public class IronSource {
    private static OfferwallListener listener;

    public static void init(Activity a, String appKey) {
    }

    public static void setOfferwallListener(OfferwallListener l) {
        listener = l;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onOfferwallAvailable(true);
                }
            }
        });
    }

    /**
     * Only logs the placement here, whereas the ironSource SDK displays its offerwall.
     */
    public static void showOfferwall(String placement) {
        Log.i("IronSource", "showOfferwall placement " + placement);
    }

    public static void onResume(Activity a) {
    }

    public static void onPause(Activity a) {
    }
}
