package xyz.valmedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.util.Map;

/**
 * Interstitial adapter that drives a MoPubAdapter and forwards its events to callbacks. A
 * non-Activity context is wrapped before the request.
 */
public class InterstitialAdapter implements InterstitialNetworkAdapter
{
    private final AdCallbacks<Ad> callbacks;
    private final MediationInterstitialAdapter interstitialAdapter;
    private Long lastUpdated;
    private boolean loaded;

    public InterstitialAdapter() {
        this.loaded = false;
        this.callbacks = new AdCallbacks<>();
        this.interstitialAdapter = new MoPubAdapter();
    }

    // Wraps a non-Activity context in an Activity that delegates to it.
    private static Activity toActivity(final Context context) {
        if (context instanceof Activity) {
            return (Activity)context;
        }
        // The wrapper never goes through the activity lifecycle, so its own window manager is not
        // set up. Service and window manager lookups therefore go to the wrapped context.
        return new Activity() {
            {
                this.attachBaseContext(context);
            }

            @Override
            public Object getSystemService(final String name) {
                return context.getSystemService(name);
            }

            @Override
            public WindowManager getWindowManager() {
                return (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            }

            @Override
            public void startActivity(final Intent intent) {
                // A context that is not an Activity can only start an activity in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }

    @Override
    public void destroy() {
        this.interstitialAdapter.onDestroy();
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
        final AdConfig2 config = ParamFiller.getAdConfig(map);
        // Kept for getProperty. It is null until the first load and -1 if the config never
        // received a value.
        this.lastUpdated = config.getLastUpdated();
        final Bundle bundle = new Bundle();
        bundle.putString("adUnitId", config.getHost());
        this.callbacks.setLoadListener(adListener);
        this.callbacks.setParams(map);
        this.callbacks.setAd(this);
        // Load latency is measured on the monotonic clock from this point to the load or failure
        // callback.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final MediationInterstitialListener mediationInterstitialListener = new MediationInterstitialListener() {
            @Override
            public void onAdLoaded(final MediationInterstitialAdapter mediationInterstitialAdapter) {
                InterstitialAdapter.this.loaded = true;
                InterstitialAdapter.this.callbacks.notifyLoaded(InterstitialAdapter.this, SystemClock.elapsedRealtime() - elapsedRealtime);
            }

            @Override
            public void onAdFailedToLoad(final MediationInterstitialAdapter mediationInterstitialAdapter, final int errorCode) {
                InterstitialAdapter.this.callbacks.notifyLoadFailed(InterstitialAdapter.this, errorCode, SystemClock.elapsedRealtime() - elapsedRealtime);
            }

            @Override
            public void onAdOpened(final MediationInterstitialAdapter mediationInterstitialAdapter) {
            }

            @Override
            public void onAdClicked(final MediationInterstitialAdapter mediationInterstitialAdapter) {
                InterstitialAdapter.this.callbacks.notifyClicked(InterstitialAdapter.this);
            }

            @Override
            public void onAdLeftApplication(final MediationInterstitialAdapter mediationInterstitialAdapter) {
                InterstitialAdapter.this.callbacks.notifyLeftApplication(InterstitialAdapter.this);
            }

            @Override
            public void onAdClosed(final MediationInterstitialAdapter mediationInterstitialAdapter) {
                InterstitialAdapter.this.callbacks.notifyClosed(InterstitialAdapter.this);
            }
        };
        this.interstitialAdapter.requestInterstitialAd(toActivity(context), mediationInterstitialListener, bundle, ParamFiller.toMediationAdRequest(ParamFiller.getRequestParam(map)), new Bundle());
    }

    @Override
    public void show(final AdRequest adRequest, final AdListener<Ad> adListener) {
        // The show listener is set first so that the not-loaded failure reaches it.
        this.callbacks.setShowListener(adListener);
        if (!this.loaded) {
            this.callbacks.notifyShowFailed(this, 100008);
            return;
        }
        // Shown is reported right after this call, and onAdOpened is ignored. loaded stays true
        // after showing until destroy.
        this.interstitialAdapter.showInterstitial();

        this.callbacks.notifyShown(this);
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }
}
