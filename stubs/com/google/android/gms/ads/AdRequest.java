// Stand-in for Google Mobile Ads AdRequest and its Builder (proprietary SDK, not served here).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) { }

    public static class Builder {
        public AdRequest build() { return new AdRequest(this); }
    }
}
