/*
 * Runs a full flow the way a game would: settings whose region field holds an app id, a placement
 * with a banner group and then a rewarded group, a factory that chooses the adapter by label, a
 * preload, then a load whose success shows the ad into the activity's container. It ends with an
 * analytics open event and two UnityBridge calls. Results print to standard output, and the main
 * looper is idled after the preload and after the load so their posted callbacks run.
 */
package xyz.valmedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sugame.unity.notification.SugameNotification;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A game's part: read the settings and a placement, preload, load and show an ad, then send an
 * analytics event and a Unity message. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The stand-ins for the analytics service and Unity log what reaches them.
        ShadowLog.stream = System.out;

        ServerConfig settings = Serializer.fromJson(
                "{\"" + ServerConfig.regionDesc.getName() + "\":\"vungle-app-id\"}", ServerConfig.class);
        String host = AdConfig2.hostKey.getName();
        String label = AdConfig2.labelKey.getName();
        String level = AdConfig2.pageCountKey.getName();
        // Version 2 with two groups of one item each: a banner unit with page count 20, then a
        // rewarded placement.
        CacheEntry placement = Serializer.fromJson("{\"version\":2,\"items\":["
                + "[{\"" + host + "\":\"mopub-banner-unit\",\"" + label + "\":\"mopub\",\"" + level + "\":20}],"
                + "[{\"" + host + "\":\"vungle-placement\",\"" + label + "\":\"vungle\"}]]}", CacheEntry.class);

        // The vungle label gets the shared VungleRewardAd for its host; any other label gets a new
        // banner for the ad unit id.
        AdFactory factory = (adUnitId, adLabel, title, adHost) -> "vungle".equals(adLabel)
                ? VungleRewardAd.getInstance(adHost)
                : new AdapterFactory().createBannerAdapter(adUnitId);
        PageLoader loader = new PageLoader(activity, factory, new ResultCache(), "main-screen",
                settings, placement, new HashMap<>());

        loader.preloadThen(activity, EncodedStrings.DEFAULT_AD_TYPE,
                () -> System.out.println("preloaded: " + loader.countCached() + " ads cached"));
        shadowOf(Looper.getMainLooper()).idle();

        AdRequest request = new AdRequest.Builder(activity, "main-screen")
                .setContainer(container).setShowContainer(true).build();
        // The show is made from onSuccess with the same request, so the container and
        // setShowContainer apply to it.
        loader.load(activity, request, new AdListener<Ad>() {
            @Override
            public void onSuccess(Ad ad) {
                System.out.println("loaded: " + ad.getClass().getSimpleName());
                ad.show(request, new AdListener<Ad>() {
                    @Override
                    public void onSuccess(Ad shown) {
                        System.out.println("shown: container holds " + container.getChildCount() + " view");
                    }
                });
            }

            @Override
            public void onFailure(Ad ad, int code) {
                System.out.println("load failed: " + code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The intent carries id 3 as its extra, matching the number passed first.
        AnalyticsEvents.logOpenEvent(3, new Intent().putExtra(SugameNotification.EXTRA_ID, 3));
        UnityBridge.onResume(activity);
        UnityBridge.sendMessage("AdsManager", "OnAdShown", "main-screen");
    }
}
