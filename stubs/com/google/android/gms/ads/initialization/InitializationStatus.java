// Stand-in for Google Mobile Ads InitializationStatus (proprietary SDK, not served here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
