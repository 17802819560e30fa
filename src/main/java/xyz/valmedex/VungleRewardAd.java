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

import java.util.HashMap;
import java.util.Map;

/**
 * Rewarded ad adapter backed by the Vungle SDK, one instance per placement id.
 */
public class VungleRewardAd implements AdAdapter, RewardedAdAdapter {
    private static final AppLogger LOG = Loggers.getLogger(AdConstants.VUNGLE_TAG);
    private static final Map<String, VungleRewardAd> instances =
            new HashMap<String, VungleRewardAd>();
    private static final Map<String, ListenerHub<Ad>> listeners =
            new HashMap<String, ListenerHub<Ad>>();
    private static boolean initializing = false;

    private final String placementId;
    private Context context;
    private Long settings;

    private VungleRewardAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            throw new IllegalArgumentException();
        }
        this.placementId = placementId;
    }

    private ListenerHub<Ad> getListeners() {
        ListenerHub<Ad> listener = listeners.get(placementId);
        if (listener == null) {
            listener = new ListenerHub<Ad>();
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
                ParamFiller.onPlatformReady(appContext, AdConstants.VUNGLE);
            }

            @Override
            public void onError(Throwable throwable) {
                initializing = false;
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                ParamFiller.onCacheAvailable(appContext);
            }
        });
    }

    @Override
    public void dispatchPending() {
        getListeners().flush();
    }

    @Override
    public Object getExtra(String key) {
        if (AdConstants.EXTRA_LAST_UPDATED.equals(key)) {
            return settings;
        }
        return null;
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> extraMap, AdListener<Ad> listener) {
        final ClientConfig config = ParamFiller.getClientConfig(extraMap);
        final AdConfig2 parser = ParamFiller.getAdConfig(extraMap);
        settings = parser.getLastUpdated();

        this.context = context.getApplicationContext();
        final ListenerHub<Ad> listeners = getListeners();
        listeners.setExtras(extraMap);

        if (TextUtils.isEmpty(config.getZone())) {
            listener.onLoadFailed(this, 100001);
            return;
        }
        initSdk(context, config.getZone());
        if (!placementId.equals(parser.getHost())) {
            listener.onLoadFailed(this, 100001);
            return;
        }

        if (Vungle.canPlayAd(placementId)) {
            listener.onLoaded(this);
            return;
        }

        listeners.setLoadListener(listener);

        listeners.setLoadExtras(extraMap);
        listeners.onLoadStarted(this);
        final long startTime = SystemClock.elapsedRealtime();
        Vungle.loadAd(placementId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementID) {
                Ad.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listeners.onLoaded(VungleRewardAd.this, SystemClock.elapsedRealtime() - startTime);
                    }
                });
            }

            @Override
            public void onError(String placementId, Throwable throwable) {
                Ad.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listeners.onLoadFailed(VungleRewardAd.this, 0, SystemClock.elapsedRealtime() - startTime);
                    }
                });
            }
        });
    }

    @Override
    public void show(AdRequest config, AdListener<Ad> listener) {
        final ListenerHub<Ad> listeners = getListeners();
        listeners.setExtras(config != null ? config.getExtras() : null);
        listeners.setShowListener(listener);

        if (!Vungle.canPlayAd(placementId)) {
            listeners.onShowFailed(this, 100008);
            return;
        }

        Vungle.playAd(placementId, new AdConfig(), new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                if (!completed) {
                    return;
                }
                listeners.onRewarded(VungleRewardAd.this, new RewardItem() {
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

            }
        });
        listeners.onShown(this);
    }

    @Override
    public boolean isReady() {
        return Vungle.canPlayAd(placementId);
    }
}
