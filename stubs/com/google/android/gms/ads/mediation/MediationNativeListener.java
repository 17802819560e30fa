/*
 * Stand-in for the Google Mobile Ads SDK's mediation native listener.
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {

    void onAdLoaded(MediationNativeAdapter adapter);

    void onAdFailedToLoad(MediationNativeAdapter adapter, int errorCode);

    void onAdClicked(MediationNativeAdapter adapter);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);
}
