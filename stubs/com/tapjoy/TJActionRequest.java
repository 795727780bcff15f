// Stand-in for the Tapjoy SDK (no ad service can be reached here): called members only.
package com.tapjoy;

public interface TJActionRequest {
}
