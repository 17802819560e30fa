/*
 * Stand-in for the Google Mobile Ads SDK's mediation request: it carries the caller's param.
 */
package com.google.android.gms.ads.mediation;

public class MediationAdRequest {

    private final Object param;

    public MediationAdRequest(Object param) {
        this.param = param;
    }
}
