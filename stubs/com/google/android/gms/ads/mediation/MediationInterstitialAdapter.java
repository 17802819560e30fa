/*
 * Stand-in for the Google Mobile Ads SDK's mediation interstitial adapter.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public interface MediationInterstitialAdapter {

    void requestInterstitialAd(Context context, MediationInterstitialListener listener,
                               Bundle serverParameters, MediationAdRequest mediationAdRequest, Bundle extras);

    void showInterstitial();

    void onDestroy();
}
