// Stand-in for the ironSource SDK (no ad service can be reached here): called members only.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface OfferwallListener {
    void onOfferwallAvailable(boolean available);

    void onOfferwallOpened();

    void onOfferwallShowFailed(IronSourceError e);

    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalFlag);

    void onGetOfferwallCreditsFailed(IronSourceError e);

    void onOfferwallClosed();
}
