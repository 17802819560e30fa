/*
 * Adapts the Vungle SDK to the app's rewarded ad interfaces. Instances are cached per placement id
 * in a static map, and each placement also has one AdCallbacks object in a second map, which load
 * and show fill with the current params and listeners before forwarding SDK events to it. The SDK
 * is started from load using the region from the server config as the app id; loads asked for
 * while that start is in progress are queued and replayed from the init callback.
 */
package xyz.valmedex;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rewarded ad adapter backed by the Vungle SDK, one instance per placement id.
 */
public class VungleRewardAd implements AdAdapter, RewardedAdAdapter {
    private static final AppLogger LOG = Loggers.getLogger(EncodedStrings.VUNGLE_TAG);
    private static final Map<String, VungleRewardAd> instances =
            new HashMap<String, VungleRewardAd>();
    private static final Map<String, AdCallbacks<Ad>> listeners =
            new HashMap<String, AdCallbacks<Ad>>();
    /**
     * True from Vungle.init until its success or error callback; while set, load queues its SDK
     * call instead of making it.
     */
    private static boolean initializing = false;
    private static final List<Runnable> waitingLoads = new ArrayList<Runnable>();

    private final String placementId;
    private Context context;
    /**
     * Set on each load from the ad config and returned by getProperty for KEY_LAST_UPDATED; null
     * before the first load.
     */
    private Long lastUpdated;

    /**
     * An empty or null placement id is rejected here, though getInstance returns null for it
     * before reaching this constructor.
     */
    private VungleRewardAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            throw new IllegalArgumentException();
        }
        this.placementId = placementId;
    }

    /**
     * Creates the callbacks on first use, so every instance method sees the same AdCallbacks for
     * this placement.
     */
    private AdCallbacks<Ad> getCallbacks() {
        AdCallbacks<Ad> callbacks = listeners.get(placementId);
        if (callbacks == null) {
            callbacks = new AdCallbacks<Ad>();
            listeners.put(placementId, callbacks);
        }
        return callbacks;
    }

    /**
     * Synchronized so two callers asking for a new placement at once share one instance; repeated
     * ids return the cached object.
     */
    public static synchronized VungleRewardAd getInstance(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }

        VungleRewardAd ad = instances.get(placementId);
        if (ad != null) {
            return ad;
        }

        ad = new VungleRewardAd(placementId);
        instances.put(placementId, ad);
        return ad;
    }

    /**
     * No-op for an empty app id, an SDK that is already up, or a start in progress; otherwise the
     * SDK and its callback are given the application context rather than the caller's.
     */
    private static void initSdk(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (Vungle.isInitialized()) {
            return;
        }
        if (initializing) {
            return;
        }

        final Context appContext = context.getApplicationContext();
        initializing = true;
        Vungle.init(appId, appContext, new InitCallback() {
            @Override
            public void onSuccess() {
                // Both success and error clear the flag and replay the queued loads; only success
                // reports the platform as ready.
                initializing = false;
                ParamFiller.onPlatformReady(appContext, EncodedStrings.VUNGLE);
                runWaitingLoads();
            }

            @Override
            public void onError(Throwable throwable) {
                initializing = false;
                runWaitingLoads();
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                ParamFiller.onCacheAvailable(appContext);
            }
        });
    }

    // Loads asked for while the SDK was starting; after init they load, or fail as not initialized.
    private static void runWaitingLoads() {
        for (Runnable load : waitingLoads) {
            load.run();
        }
        waitingLoads.clear();
    }

    @Override
    public void dispatchPending() {
        getCallbacks().flush();
    }

    @Override
    public Object getProperty(String key) {
        if (EncodedStrings.KEY_LAST_UPDATED.equals(key)) {
            return lastUpdated;
        }
        return null;
    }

    /**
     * Order of checks: a missing region fails with 100001, the SDK start is requested, a placement
     * id that differs from the config host fails with 100001, and an ad already playable succeeds
     * at once without going through callbacks. Otherwise the listener is registered on the shared
     * callbacks and a timed load begins.
     */
    @Override
    public void load(Context context, AdRequest request, Map<String, Object> extraMap, AdListener<Ad> listener) {
        final ServerConfig config = ParamFiller.getClientConfig(extraMap);
        final AdConfig2 item = ParamFiller.getAdConfig(extraMap);
        lastUpdated = item.getLastUpdated();

        this.context = context.getApplicationContext();
        final AdCallbacks<Ad> callbacks = getCallbacks();
        callbacks.setParams(extraMap);

        if (TextUtils.isEmpty(config.getRegion())) {
            listener.onFailure(this, 100001);
            return;
        }
        initSdk(context, config.getRegion());
        if (!placementId.equals(item.getHost())) {
            listener.onFailure(this, 100001);
            return;
        }

        if (Vungle.canPlayAd(placementId)) {
            listener.onSuccess(this);
            return;
        }

        callbacks.setLoadListener(listener);

        callbacks.notifyLoadStarted(this);
        // elapsedRealtime is monotonic, so the duration passed to notifyLoaded or notifyLoadFailed
        // ignores wall-clock changes; a start at 5000 ms and a load at 7300 ms reports 2300.
        final long startTime = SystemClock.elapsedRealtime();
        final LoadAdCallback callback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementID) {
                // SDK callbacks are re-posted to the main handler so listener notifications run
                // there.
                Ad.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.notifyLoaded(VungleRewardAd.this, SystemClock.elapsedRealtime() - startTime);
                    }
                });
            }

            @Override
            public void onError(String placementId, Throwable throwable) {
                Ad.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // Load errors report code 0 whatever throwable the SDK passed.
                        callbacks.notifyLoadFailed(VungleRewardAd.this, 0, SystemClock.elapsedRealtime() - startTime);
                    }
                });
            }
        };
        // initSdk sets the flag before calling Vungle.init, so a first load on a fresh SDK is
        // queued here unless init reports back before returning; an already initialized SDK gets
        // the load directly.
        if (!initializing) {
            Vungle.loadAd(placementId, callback);
            return;
        }
        waitingLoads.add(new Runnable() {
            @Override
            public void run() {
                Vungle.loadAd(placementId, callback);
            }
        });
    }

    /**
     * Params and show listener are set before the playable check so that a failure with 100008
     * reaches this listener.
     */
    @Override
    public void show(AdRequest request, AdListener<Ad> listener) {
        final AdCallbacks<Ad> callbacks = getCallbacks();
        callbacks.setParams(request != null ? request.getExtras() : null);
        callbacks.setShowListener(listener);

        if (!Vungle.canPlayAd(placementId)) {
            callbacks.notifyShowFailed(this, 100008);
            return;
        }

        Vungle.playAd(placementId, new AdConfig(), new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                callbacks.notifyShown(VungleRewardAd.this);
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                // A reward of amount 1 with an empty type is sent only when the ad played to
                // completion; an ad that ends early produces no reward.
                if (!completed) {
                    return;
                }
                callbacks.notifyRewarded(VungleRewardAd.this, new RewardItem() {
                    @Override
                    public String getType() {
                        return "";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
            }

            @Override
            public void onError(String id, Throwable cause) {
                // Playback errors report code 0.
                callbacks.notifyShowFailed(VungleRewardAd.this, 0);
            }
        });
    }

    @Override
    public void destroy() {
        getCallbacks().clear();
    }

    @Override
    public boolean isLoaded() {
        // Reflects the SDK's own cache state for the placement, not whether load was called on
        // this instance.
        return Vungle.canPlayAd(placementId);
    }
}
