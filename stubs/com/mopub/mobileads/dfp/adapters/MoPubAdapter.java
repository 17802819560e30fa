/*
 * Stand-in for MoPub's AdMob mediation adapter, an ad network that can't be reached here. A
 * request whose server bundle holds a non-empty "adUnitId" loads, an empty one fails with
 * ERROR_CODE_INVALID_REQUEST; a banner is a plain View of the AdSize; showInterstitial reports
 * opened. click() and close() stand for the user's taps on the shown ad. Every listener call comes
 * on the main looper.
 */
package com.mopub.mobileads.dfp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;

public class MoPubAdapter implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MediationBannerListener bannerListener;
    private MediationInterstitialListener interstitialListener;
    private MediationNativeListener nativeListener;
    private View bannerView;

    private static boolean hasAdUnit(Bundle serverParameters) {
        return !TextUtils.isEmpty(serverParameters.getString("adUnitId"));
    }

    @Override
    public void requestBannerAd(Context context, final MediationBannerListener listener, Bundle serverParameters,
                                AdSize adSize, MediationAdRequest mediationAdRequest, Bundle extras) {
        bannerListener = listener;
        final boolean ok = hasAdUnit(serverParameters);
        if (ok) {
            bannerView = new View(context);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidth(), adSize.getHeight()));
            bannerView.setOnClickListener(v -> click());
        }
        // The real adapter requests an ad from MoPub's servers, but here the result comes only
        // from the adUnitId check, with no request sent.
        MAIN.post(ok ? () -> listener.onAdLoaded(this)
                : () -> listener.onAdFailedToLoad(this, ERROR_CODE_INVALID_REQUEST));
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void requestInterstitialAd(Context context, final MediationInterstitialListener listener,
                                      Bundle serverParameters, MediationAdRequest mediationAdRequest, Bundle extras) {
        interstitialListener = listener;
        final boolean ok = hasAdUnit(serverParameters);
        MAIN.post(ok ? () -> listener.onAdLoaded(this)
                : () -> listener.onAdFailedToLoad(this, ERROR_CODE_INVALID_REQUEST));
    }

    @Override
    public void showInterstitial() {
        MAIN.post(() -> interstitialListener.onAdOpened(this));
    }

    @Override
    public void requestNativeAd(Context context, final MediationNativeListener listener, Bundle serverParameters,
                                MediationAdRequest mediationAdRequest, Bundle extras) {
        nativeListener = listener;
        final boolean ok = hasAdUnit(serverParameters);
        MAIN.post(ok ? () -> listener.onAdLoaded(this)
                : () -> listener.onAdFailedToLoad(this, ERROR_CODE_INVALID_REQUEST));
    }

    /**
     * The user taps the ad, which takes them out of the app.
     */
    public void click() {
        MAIN.post(() -> {
            if (bannerListener != null) {
                bannerListener.onAdClicked(this);
                bannerListener.onAdLeftApplication(this);
            }
            if (interstitialListener != null) {
                interstitialListener.onAdClicked(this);
                interstitialListener.onAdLeftApplication(this);
            }
            if (nativeListener != null) {
                nativeListener.onAdClicked(this);
                nativeListener.onAdLeftApplication(this);
            }
        });
    }

    /**
     * The user closes the ad.
     */
    public void close() {
        MAIN.post(() -> {
            if (bannerListener != null) {
                bannerListener.onAdClosed(this);
            }
            if (interstitialListener != null) {
                interstitialListener.onAdClosed(this);
            }
            if (nativeListener != null) {
                nativeListener.onAdClosed(this);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the references are dropped here, while the real adapter also destroys its MoPub ad
        // objects.
        bannerListener = null;
        interstitialListener = null;
        nativeListener = null;
        bannerView = null;
    }
}
