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
    private static boolean initializing = false;
    private static final List<Runnable> waitingLoads = new ArrayList<Runnable>();

    private final String placementId;
    private Context context;
    private Long settings;

    private VungleRewardAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            throw new IllegalArgumentException();
        }
        this.placementId = placementId;
    }

    private AdCallbacks<Ad> getListeners() {
        AdCallbacks<Ad> listener = listeners.get(placementId);
        if (listener == null) {
            listener = new AdCallbacks<Ad>();
            listeners.put(placementId, listener);
        }
        return listener;
    }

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
        Vungle.init(appId, context.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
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
        getListeners().flush();
    }

    @Override
    public Object getProperty(String key) {
        if (EncodedStrings.KEY_LAST_UPDATED.equals(key)) {
            return settings;
        }
        return null;
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> extraMap, AdListener<Ad> listener) {
        final ServerConfig config = ParamFiller.getClientConfig(extraMap);
        final AdConfig2 parser = ParamFiller.getAdConfig(extraMap);
        settings = parser.getLastUpdated();

        this.context = context.getApplicationContext();
        final AdCallbacks<Ad> listeners = getListeners();
        listeners.setParams(extraMap);

        if (TextUtils.isEmpty(config.getRegion())) {
            listener.onFailure(this, 100001);
            return;
        }
        initSdk(context, config.getRegion());
        if (!placementId.equals(parser.getHost())) {
            listener.onFailure(this, 100001);
            return;
        }

        if (Vungle.canPlayAd(placementId)) {
            listener.onSuccess(this);
            return;
        }

        listeners.setLoadListener(listener);

        listeners.setParams(extraMap);
        listeners.notifyLoadStarted(this);
        final long startTime = SystemClock.elapsedRealtime();
        final LoadAdCallback callback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementID) {
                Ad.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listeners.notifyLoaded(VungleRewardAd.this, SystemClock.elapsedRealtime() - startTime);
                    }
                });
            }

            @Override
            public void onError(String placementId, Throwable throwable) {
                Ad.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listeners.notifyLoadFailed(VungleRewardAd.this, 0, SystemClock.elapsedRealtime() - startTime);
                    }
                });
            }
        };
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

    @Override
    public void show(AdRequest config, AdListener<Ad> listener) {
        final AdCallbacks<Ad> listeners = getListeners();
        listeners.setParams(config != null ? config.getExtras() : null);
        listeners.setShowListener(listener);

        if (!Vungle.canPlayAd(placementId)) {
            listeners.notifyShowFailed(this, 100008);
            return;
        }

        Vungle.playAd(placementId, new AdConfig(), new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                listeners.notifyShown(VungleRewardAd.this);
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                if (!completed) {
                    return;
                }
                listeners.notifyRewarded(VungleRewardAd.this, new RewardItem() {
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
                listeners.notifyShowFailed(VungleRewardAd.this, 0);
            }
        });
    }

    @Override
    public void destroy() {
        getListeners().clear();
    }

    @Override
    public boolean isLoaded() {
        return Vungle.canPlayAd(placementId);
    }
}
