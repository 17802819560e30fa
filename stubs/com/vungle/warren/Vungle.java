/*
 * Stand-in for the Vungle SDK, an ad network that can't be reached here. init with a non-empty
 * app id succeeds; loadAd fails when called before init has finished and loads the placement
 * after it; canPlayAd is true for a loaded placement; playAd plays it once (start, then a
 * completed end) and else reports an error. Callbacks come on the main looper.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static void init(final String appId, Context context, final InitCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    callback.onError(new IllegalArgumentException("empty app id"));
                    return;
                }
                initialized = true;
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        final boolean ready = initialized;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    callback.onError(placementId, new IllegalStateException("not initialized"));
                    return;
                }
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        final boolean playable = loaded.remove(placementId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!playable) {
                    callback.onError(placementId, new IllegalStateException("nothing to play"));
                    return;
                }
                callback.onAdStart(placementId);
                callback.onAdEnd(placementId, true, false);
            }
        });
    }
}
