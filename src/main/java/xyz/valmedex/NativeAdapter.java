/*
 * Wraps a MoPubAdapter as a native ad: load reads the item config from the params map, asks the
 * network adapter for a native ad, and turns each network callback into a call on the shared
 * AdCallbacks, adding the elapsed load time to load results. The loaded flag, set by the network's
 * load callback, is what show and isLoaded consult; show itself only reports shown or failed.
 * destroy releases the network adapter and clears the callbacks, so a new load must set its
 * listeners again.
 */
package xyz.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.util.Map;

/**
 * Native adapter that drives a MoPubAdapter through the mediation native interface and forwards
 * its events to callbacks.
 */
public class NativeAdapter implements NativeNetworkAdapter
{
    private final AdCallbacks<Ad> callbacks;
    private final MediationNativeAdapter nativeAdapter;
    /**
     * Null until the first load copies it from the item config; getProperty returns it under
     * KEY_LAST_UPDATED.
     */
    private Long lastUpdated;
    private boolean loaded;

    public NativeAdapter() {
        this.loaded = false;
        this.callbacks = new AdCallbacks<>();
        this.nativeAdapter = new MoPubAdapter();
    }

    @Override
    public void destroy() {
        this.nativeAdapter.onDestroy();
        this.loaded = false;
        this.callbacks.clear();
    }

    @Override
    public Object getProperty(final String key) {
        if (EncodedStrings.KEY_LAST_UPDATED.equals(key)) {
            return this.lastUpdated;
        }
        return null;
    }

    @Override
    public void load(final Context context, final AdRequest adRequest, final Map<String, Object> map, final AdListener<Ad> adListener) {
        // Reads the item stored under ParamFiller's item key; the item's host value goes to the
        // network adapter as its ad unit id.
        final AdConfig2 config = ParamFiller.getAdConfig(map);
        this.lastUpdated = config.getLastUpdated();
        final Bundle bundle = new Bundle();
        bundle.putString("adUnitId", config.getHost());
        this.callbacks.setLoadListener(adListener);
        this.callbacks.setParams(map);
        this.callbacks.setAd(this);
        // Start time of this load; each result callback subtracts it, so a load answered after 250
        // ms reports 250.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final MediationNativeListener mediationNativeListener = new MediationNativeListener() {
            @Override
            public void onAdLoaded(final MediationNativeAdapter mediationNativeAdapter) {
                NativeAdapter.this.loaded = true;
                NativeAdapter.this.callbacks.notifyLoaded(NativeAdapter.this, SystemClock.elapsedRealtime() - elapsedRealtime);
            }

            @Override
            public void onAdFailedToLoad(final MediationNativeAdapter mediationNativeAdapter, final int errorCode) {
                NativeAdapter.this.callbacks.notifyLoadFailed(NativeAdapter.this, errorCode, SystemClock.elapsedRealtime() - elapsedRealtime);
            }

            @Override
            public void onAdClicked(final MediationNativeAdapter mediationNativeAdapter) {
                NativeAdapter.this.callbacks.notifyClicked(NativeAdapter.this);
            }

            @Override
            public void onAdLeftApplication(final MediationNativeAdapter mediationNativeAdapter) {
                NativeAdapter.this.callbacks.notifyLeftApplication(NativeAdapter.this);
            }

            @Override
            public void onAdClosed(final MediationNativeAdapter mediationNativeAdapter) {
                NativeAdapter.this.callbacks.notifyClosed(NativeAdapter.this);
            }
        };
        // The mediation request wraps whatever a caller put under ParamFiller.KEY_REQUEST, null
        // included; the last Bundle carries no extras.
        this.nativeAdapter.requestNativeAd(context, mediationNativeListener, bundle, ParamFiller.toMediationAdRequest(ParamFiller.getRequestParam(map)), new Bundle());
    }

    @Override
    public void show(final AdRequest adRequest, final AdListener<Ad> adListener) {
        // The listener is set before the check, so a show before load reports its failure, code
        // 100008, to this listener; loaded is not cleared here, so each later show reports shown
        // until destroy.
        this.callbacks.setShowListener(adListener);
        if (!this.loaded) {
            this.callbacks.notifyShowFailed(this, 100008);
            return;
        }
        this.callbacks.notifyShown(this);
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }
}
