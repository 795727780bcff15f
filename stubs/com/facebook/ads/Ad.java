// Stand-in for the Facebook Audience Network SDK (no ad service can be reached here): called members only.
package com.facebook.ads;

public interface Ad {
}
