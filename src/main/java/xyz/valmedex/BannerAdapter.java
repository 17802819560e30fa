package xyz.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.util.Map;

/**
 * Banner adapter that drives a MoPubAdapter through the mediation banner interface and forwards
 * its events to callbacks.
 */
public class BannerAdapter implements BannerNetworkAdapter
{
    private static final AppLogger logger = Loggers.getLogger(EncodedStrings.BANNER_LOG_TAG);
    private final AdCallbacks<Ad> callbacks;
    private final MediationBannerAdapter bannerAdapter;
    private boolean loaded;
    private boolean consentGiven;
    private String domain;

    public BannerAdapter() {
        this.loaded = false;
        this.callbacks = new AdCallbacks<>();
        this.consentGiven = false;
        this.bannerAdapter = new MoPubAdapter();
    }

    @Override
    public void destroy() {
        this.bannerAdapter.onDestroy();
        this.loaded = false;
        this.callbacks.clear();
    }

    @Override
    public Object getProperty(final String key) {
        if (EncodedStrings.KEY_DOMAIN.equals(key)) {
            return this.domain;
        }
        return null;
    }

    @Override
    public void load(final Context context, final AdRequest adRequest, final Map<String, Object> map, final AdListener<Ad> adListener) {
        // The cache entry supplies the consent value that show falls back to when the request
        // carries no override.
        final CacheEntry cacheEntry = ParamFiller.getCacheEntry(map);

        final AdConfig2 config = ParamFiller.getAdConfig(map);
        final Bundle bundle = new Bundle();
        bundle.putString("adUnitId", config.getHost());
        final AdSize adSize = ParamFiller.toAdSize(ParamFiller.getAdSizeParam(map), AdSize.MEDIUM_RECTANGLE);
        this.consentGiven = cacheEntry.isConsentGiven();
        this.domain = config.getDomain();
        // Listener, params and ad are set before the request so that events it raises reach them.
        this.callbacks.setLoadListener(adListener);
        this.callbacks.setParams(map);
        this.callbacks.setAd(this);
        // elapsedRealtime is monotonic, so wall-clock changes don't skew the latency. For example,
        // a start at 5000 and a load at 5320 report 320 ms.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        this.bannerAdapter.requestBannerAd(context, new MediationBannerListener() {
            @Override
            public void onAdLoaded(final MediationBannerAdapter mediationBannerAdapter) {
                BannerAdapter.this.loaded = true;
                BannerAdapter.this.callbacks.notifyLoaded(BannerAdapter.this, SystemClock.elapsedRealtime() - elapsedRealtime);
            }

            @Override
            public void onAdFailedToLoad(final MediationBannerAdapter mediationBannerAdapter, final int errorCode) {
                // loaded is left as it was on failure. Only onAdLoaded sets it, and only destroy
                // clears it.
                BannerAdapter.this.callbacks.notifyLoadFailed(BannerAdapter.this, errorCode, SystemClock.elapsedRealtime() - elapsedRealtime);
            }

            @Override
            public void onAdOpened(final MediationBannerAdapter mediationBannerAdapter) {
            }

            @Override
            public void onAdClicked(final MediationBannerAdapter mediationBannerAdapter) {
                BannerAdapter.this.callbacks.notifyClicked(BannerAdapter.this);
            }

            @Override
            public void onAdLeftApplication(final MediationBannerAdapter mediationBannerAdapter) {
                BannerAdapter.this.callbacks.notifyLeftApplication(BannerAdapter.this);
            }

            @Override
            public void onAdClosed(final MediationBannerAdapter mediationBannerAdapter) {
                BannerAdapter.this.callbacks.notifyClosed(BannerAdapter.this);
            }

            @Override
            public void zza(final MediationBannerAdapter mediationBannerAdapter, final String s, final String s2) {
            }
        }, bundle, adSize, ParamFiller.toMediationAdRequest(ParamFiller.getRequestParam(map)), new Bundle());
    }

    @Override
    public void show(final AdRequest adRequest, final AdListener<Ad> adListener) {
        final ViewGroup container = adRequest.getContainer();
        // Without a container nothing happens and no show listener is registered.
        if (container == null) {
            return;
        }
        this.callbacks.setShowListener(adListener);
        final View bannerView = this.bannerAdapter.getBannerView();
        if (adRequest.shouldShowContainer()) {
            container.setVisibility(View.VISIBLE);
        }
        if (adRequest.shouldClearContainer()) {
            ViewUtils.clearContainer(container, bannerView);
        }
        // If the banner already sits in this container, binding and re-adding are skipped.
        if (bannerView.getParent() == container) {
            return;
        }
        boolean consent;
        // A per-request override wins over the consent captured at load.
        if (adRequest.getConsentOverride() != null) {
            consent = adRequest.getConsentOverride().booleanValue();
        }
        else {
            consent = this.consentGiven;
        }
        ParamFiller.bindView(BannerAdapter.logger, 0L, bannerView, this, this.callbacks, consent, null);

        // A view that still has a parent can't be added to another one, so it is detached first.
        ViewUtils.removeFromParent(bannerView);
        container.addView(bannerView);
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }
}
