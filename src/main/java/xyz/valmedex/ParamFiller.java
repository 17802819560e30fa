/*
 * Keeps an ad's inputs in one Map<String, Object> under fixed keys: each add method stores a value
 * and each get method reads it back with a cast, so a missing key yields null and a value of
 * another type raises ClassCastException. bindView reports an ad shown once its view is on screen,
 * keeping at most one waiting attach listener per view in a weak map, so views that are dropped do
 * not stay reachable through it.
 */
package xyz.valmedex;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts what an ad needs into its params map, and takes it out again, under keys of its own.
 */
public class ParamFiller {

    private static final AppLogger LOG = Loggers.getLogger(ParamFiller.class.getSimpleName());

    /**
     * Private keys: only these methods write and read them, so callers go through the typed
     * helpers.
     */
    private static final String KEY_SETTINGS = "settings";
    private static final String KEY_KEY = "key";
    private static final String KEY_PLACEMENT = "placement";
    private static final String KEY_AD_TYPE = "ad_type";
    private static final String KEY_ITEM = "item";
    private static final String KEY_GROUP = "group";
    private static final String KEY_INDEX = "index";
    /**
     * A caller's extras may hold the mediation request's param and the banner's AdSize here.
     */
    static final String KEY_REQUEST = "request";
    static final String KEY_AD_SIZE = "ad_size";

    static void addSettings(Map<String, Object> params, ServerConfig settings) {
        params.put(KEY_SETTINGS, settings);
    }

    static ServerConfig getClientConfig(Map<String, Object> params) {
        return (ServerConfig) params.get(KEY_SETTINGS);
    }

    static void addKey(Map<String, Object> params, String key) {
        params.put(KEY_KEY, key);
    }

    static void addPlacement(Map<String, Object> params, CacheEntry placement) {
        params.put(KEY_PLACEMENT, placement);
    }

    static CacheEntry getCacheEntry(Map<String, Object> params) {
        return (CacheEntry) params.get(KEY_PLACEMENT);
    }

    static void addAdType(Map<String, Object> params, String adType) {
        params.put(KEY_AD_TYPE, adType);
    }

    static void addItem(Map<String, Object> params, AdConfig2 item) {
        params.put(KEY_ITEM, item);
    }

    static AdConfig2 getAdConfig(Map<String, Object> params) {
        return (AdConfig2) params.get(KEY_ITEM);
    }

    static void addGroup(Map<String, Object> params, int group) {
        params.put(KEY_GROUP, group);
    }

    static void addIndex(Map<String, Object> params, int index) {
        params.put(KEY_INDEX, index);
    }

    static Object getRequestParam(Map<String, Object> params) {
        return params.get(KEY_REQUEST);
    }

    static Object getAdSizeParam(Map<String, Object> params) {
        return params.get(KEY_AD_SIZE);
    }

    static MediationAdRequest toMediationAdRequest(Object param) {
        return new MediationAdRequest(param);
    }

    /**
     * instanceof is false for null, so an absent or mistyped param gives def, such as a String
     * "300x250" stored under KEY_AD_SIZE.
     */
    static AdSize toAdSize(Object param, AdSize def) {
        return param instanceof AdSize ? (AdSize) param : def;
    }

    /**
     * Bindings that wait for their view to be attached, at most one per view.
     */
    private static final Map<View, View.OnAttachStateChangeListener> waiting = new WeakHashMap<>();

    /**
     * Reports the ad shown once the view is attached to a window and the delay has passed. A view
     * bound again drops the binding that still waits.
     */
    static <T> void bindView(final AppLogger logger, final long delayMs, View view, final T ad,
                             final AdCallbacks<T> callbacks, final boolean consent, final Object extra) {
        // Built first so that the attached path and the listener path post the same report.
        final Runnable shown = new Runnable() {
            @Override
            public void run() {
                logger.log("shown " + ad + ", consent " + consent + (extra == null ? "" : ", " + extra));
                callbacks.notifyShown(ad);
            }
        };
        // Drops the listener an earlier bind left waiting on this view, so only the latest ad is
        // reported when the view attaches.
        view.removeOnAttachStateChangeListener(waiting.remove(view));
        if (view.isAttachedToWindow()) {
            // Already attached: no listener is needed, and nothing is put in waiting.
            Ad.MAIN_HANDLER.postDelayed(shown, delayMs);
            return;
        }
        View.OnAttachStateChangeListener onAttach = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener removes itself and its waiting entry, so a later detach and
                // reattach does not report the ad again.
                v.removeOnAttachStateChangeListener(this);
                waiting.remove(v);
                Ad.MAIN_HANDLER.postDelayed(shown, delayMs);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        // Recorded so that a rebind of this view can find and remove this listener.
        waiting.put(view, onAttach);
        view.addOnAttachStateChangeListener(onAttach);
    }

    static void onPlatformReady(Context context, String network) {
        // Tests count log lines holding a network name followed by " ready" to see how often a
        // platform finished starting.
        LOG.log(network + " ready in " + context.getPackageName());
    }

    static void onCacheAvailable(Context context) {
        LOG.log("cache available in " + context.getPackageName());
    }
}
