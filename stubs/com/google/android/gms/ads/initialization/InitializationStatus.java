// Stand-in for Google Mobile Ads (com.google.android.gms.ads, not obtainable here): no network, no revenue;
// the status handed to OnInitializationCompleteListener (carries nothing).
package com.google.android.gms.ads.initialization;

/**
 * Empty in this stub, while the real interface has getAdapterStatusMap().
 */
public interface InitializationStatus {
}
