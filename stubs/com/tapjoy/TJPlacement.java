// Stand-in for the Tapjoy SDK (no ad service can be reached here): called members only.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean ready;

    public TJPlacement(Context ctx, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /**
     * Always reports success on the next main-loop turn without any network request, whereas
     * Tapjoy can call onRequestFailure instead.
     */
    public void requestContent() {
        Tapjoy.later(new Runnable() {
            public void run() {
                ready = true;
                listener.onRequestSuccess(TJPlacement.this);
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public boolean isContentReady() {
        return ready;
    }

    public void showContent() {
        Log.i("Tapjoy", "showContent placement " + name);
    }
}
