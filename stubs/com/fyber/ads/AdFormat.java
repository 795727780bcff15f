// Stand-in for the Fyber SDK (no ad service can be reached here): called members only.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL
}
