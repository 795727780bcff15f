// Stand-in for the NativeX SDK (no ad service can be reached here): called members only.
package com.nativex.monetization.listeners;

public interface SessionListener {
    void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String sessionId);
}
