// Stand-in for the Fyber SDK (no ad service can be reached here): called members only.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.fyber.ads.AdFormat;

public class OfferWallRequester {
    private final RequestCallback cb;

    private OfferWallRequester(RequestCallback cb) {
        this.cb = cb;
    }

    public static OfferWallRequester create(RequestCallback cb) {
        return new OfferWallRequester(cb);
    }

    public void request(Context ctx) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                cb.onAdNotAvailable(AdFormat.OFFER_WALL);
            }
        });
    }
}
