/*
 * Stand-in for the Google Mobile Ads SDK's mediation native adapter.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public interface MediationNativeAdapter {

    void requestNativeAd(Context context, MediationNativeListener listener, Bundle serverParameters,
                         MediationAdRequest mediationAdRequest, Bundle extras);

    void onDestroy();
}
