// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): called members only.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
