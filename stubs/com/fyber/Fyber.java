// Stand-in for the Fyber SDK (no ad service can be reached here): called members only.
package com.fyber;

import android.app.Activity;
import android.util.Log;

public class Fyber {
    private final String appId;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public void start() {
        Log.i("Fyber", "start app " + appId);
    }
}
