/*
 * Robolectric tests that run each adapter kind through load and show inside a live activity,
 * recording every listener callback as a string so a test compares the whole event order. Params
 * come from PageLoader.buildParams, as in real loads, and idle runs the main looper's queued work
 * before each check. Log lines under the valmedex tag show consent and SDK start. VungleRewardAd
 * instances are shared per placement, so rewardedLoadsPlaysAndRewards checks whether the SDK had
 * started before it ran.
 */
package xyz.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.reward.RewardItem;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;
import com.vungle.warren.Vungle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Keeps callbacks in arrival order as short strings, such as "failure 100008"; onSuccess also
     * keeps the ad.
     */
    static class Events extends AdListener<Ad> {
        final List<String> seen = new ArrayList<>();
        Ad ad;

        @Override
        public void onStart(Ad ad) {
            seen.add("start");
        }

        @Override
        public void onSuccess(Ad ad) {
            this.ad = ad;
            seen.add("success");
        }

        @Override
        public void onFailure(Ad ad, int code) {
            seen.add("failure " + code);
        }

        @Override
        public void onClicked(Ad ad) {
            seen.add("clicked");
        }

        @Override
        public void onLeftApplication(Ad ad) {
            seen.add("left");
        }

        @Override
        public void onClosed(Ad ad) {
            seen.add("closed");
        }

        /**
         * The reward amount is part of the entry, so one unit reads "rewarded 1".
         */
        @Override
        public void onRewarded(Ad ad, RewardItem item) {
            seen.add("rewarded " + item.getAmount());
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // The container is the activity's content view, so it is attached to a window when a
        // banner is shown into it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        LogContext logs = Loggers.getLoggerFactory();
        // Logging is reset and set up again, and ShadowLog cleared, so logLines sees only this
        // test's lines.
        logs.reset();
        LogSetup.configure(logs);
        ShadowLog.clear();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as the adapters' posted callbacks, before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The params that PageLoader builds for the placement's first item.
     */
    private Map<String, Object> params(String region, String placementJson, String host) throws Exception {
        // Only the region is set; rewardedErrorPaths passes an empty region and expects failure
        // 100001.
        ServerConfig settings = Serializer.fromJson(new JSONObject().put(ServerConfig.regionDesc.getName(), region), ServerConfig.class);
        // One item whose host is the ad unit id or placement, with domain example.org and
        // lastUpdated 77 that the tests read back.
        JSONObject item = new JSONObject().put(AdConfig2.hostKey.getName(), host)
                .put(AdConfig2.domainKey.getName(), "example.org").put(AdConfig2.lastUpdatedKey.getName(), 77L);
        // The placement JSON gets an items array of one group holding that item, so buildParams
        // takes group 0, index 0.
        CacheEntry placement = Serializer.fromJson(new JSONObject(placementJson)
                .put("items", new org.json.JSONArray().put(new org.json.JSONArray().put(item))), CacheEntry.class);
        PageLoader loader = new PageLoader(app, null, new ResultCache(), "k", settings, placement, new HashMap<>());
        return loader.buildParams(EncodedStrings.DEFAULT_AD_TYPE, placement.getItems().get(0).get(0), 0, 0);
    }

    private AdRequest.Builder request() {
        return new AdRequest.Builder(app, "k");
    }

    private static List<String> logLines() {
        List<String> lines = new ArrayList<>();
        // Only the valmedex tag, where the show report and the platform ready lines appear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("valmedex")) lines.add(item.msg);
        return lines;
    }

    private static MoPubAdapter network(Object adapter, String field) throws Exception {
        // Reads a private field by reflection to reach the MoPubAdapter and fire click or close as
        // the network would.
        Field f = adapter.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (MoPubAdapter) f.get(adapter);
    }

    @Test
    public void bannerLoadsAndShowsInItsContainer() throws Exception {
        BannerNetworkAdapter banner = new AdapterFactory().createBannerAdapter("k");
        Events load = new Events();
        // The placement's consentGiven true is what the show log's "consent true" reports.
        banner.load(app, request().build(), params("", "{\"consentGiven\":true}", "unit"), load);
        idle();
        assertEquals(List.of("success"), load.seen);
        assertTrue(banner.isLoaded());
        // The domain comes from the item built in params.
        assertEquals("example.org", banner.getProperty(EncodedStrings.KEY_DOMAIN));

        View old = new View(activity);
        container.addView(old);
        container.setVisibility(View.GONE);
        Events show = new Events();
        // The container starts GONE with one old child: setShowContainer makes it visible and
        // setClearContainer leaves only the banner.
        banner.show(request().setContainer(container).setShowContainer(true).setClearContainer(true).build(), show);
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertNull(old.getParent());
        assertEquals(List.of("success"), show.seen);
        // The last log line is bindView's show report, ending with the consent it was given.
        assertTrue(logLines().toString(), logLines().get(logLines().size() - 1).endsWith("consent true"));

        // Shown once: the same container again binds nothing.
        banner.show(request().setContainer(container).build(), show);
        idle();
        assertEquals(List.of("success"), show.seen);

        // A click on the banner reaches the show listener.
        container.getChildAt(0).performClick();
        idle();
        // The click yields clicked and then left, both on the show listener rather than the load
        // one.
        assertEquals(List.of("success", "clicked", "left"), show.seen);

        banner.destroy();
        assertFalse(banner.isLoaded());
    }

    @Test
    public void bannerErrorPaths() throws Exception {
        BannerNetworkAdapter banner = new BannerAdapter();
        Events load = new Events();
        // An empty host gives the network's invalid-request error as a load failure.
        banner.load(app, request().build(), params("", "{}", ""), load);
        idle();
        assertEquals(List.of("failure " + MoPubAdapter.ERROR_CODE_INVALID_REQUEST), load.seen);

        // Without a container nothing happens.
        banner.load(app, request().build(), params("", "{\"consentGiven\":true}", "unit"), load);
        idle();
        Events show = new Events();
        banner.show(request().build(), show);
        idle();
        assertTrue(show.seen.isEmpty());

        // A view in another parent moves, and the override beats the placement's consent.
        FrameLayout other = new FrameLayout(activity);
        // Both shows run before idle; the later target keeps the view and only one success is
        // reported.
        banner.show(request().setContainer(other).build(), show);
        banner.show(request().setContainer(container).setConsentOverride(false).build(), show);
        idle();
        assertEquals(0, other.getChildCount());
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("success"), show.seen);
        assertTrue(logLines().toString(), logLines().get(logLines().size() - 1).endsWith("consent false"));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        InterstitialNetworkAdapter ad = new AdapterFactory().createInterstitialAdapter("k", "");
        Events load = new Events();
        ad.load(activity, request().build(), params("", "{}", "unit"), load);
        idle();
        assertEquals(List.of("success"), load.seen);
        assertEquals(77L, ad.getProperty(EncodedStrings.KEY_LAST_UPDATED));

        Events show = new Events();
        ad.show(request().build(), show);
        // click and close on the network adapter reach the show listener as clicked, left and
        // closed.
        network(ad, "interstitialAdapter").click();
        network(ad, "interstitialAdapter").close();
        idle();
        assertEquals(List.of("success", "clicked", "left", "closed"), show.seen);
    }

    @Test
    public void interstitialErrorPaths() throws Exception {
        InterstitialAdapter ad = new InterstitialAdapter();
        Events show = new Events();
        ad.show(request().build(), show);
        // Show before any load fails with 100008, and lastUpdated stays null.
        assertEquals(List.of("failure 100008"), show.seen);
        assertNull(ad.getProperty(EncodedStrings.KEY_LAST_UPDATED));

        // From a plain context, and a failed load.
        Events load = new Events();
        ad.load(app, request().build(), params("", "{}", "unit"), load);
        // Two loads on the same adapter: the one with a host succeeds and the empty one fails,
        // reported in that order.
        ad.load(app, request().build(), params("", "{}", ""), load);
        idle();
        assertEquals(List.of("success", "failure " + MoPubAdapter.ERROR_CODE_INVALID_REQUEST), load.seen);
    }

    @Test
    public void nativeLoadsAndShows() throws Exception {
        AdapterProvider factory = new AdapterFactory();
        NativeNetworkAdapter ad = factory.createNativeAdapter("k");
        Events show = new Events();
        // Shown before load, the native ad reports 100008; after load the same call reports
        // success.
        ad.show(request().build(), show);
        Events load = new Events();
        ad.load(app, request().build(), params("", "{}", "unit"), load);
        idle();
        ad.show(request().build(), show);
        assertEquals(List.of("success"), load.seen);
        assertEquals(List.of("failure 100008", "success"), show.seen);

        Map<String, Integer> options = factory.createNativeAdOptions("k", "{\"ad_choices\":2,\"media\":1}").getOptions();
        assertEquals(Map.of("ad_choices", 2, "media", 1), options);
        // Text that is not JSON gives empty options instead of an exception.
        assertTrue(factory.createNativeAdOptions("k", "not json").getOptions().isEmpty());
    }

    @Test
    public void rewardedLoadsPlaysAndRewards() throws Exception {
        // The SDK may have started in an earlier test of this JVM; then no new ready line is
        // expected.
        boolean fresh = !Vungle.isInitialized();
        VungleRewardAd ad = VungleRewardAd.getInstance("placement-a");
        // getInstance keeps one instance per placement id.
        assertSame(ad, VungleRewardAd.getInstance("placement-a"));
        Events load = new Events();
        ad.load(app, request().build(), params("app-id", "{}", "placement-a"), load);
        idle();
        assertEquals(List.of("start", "success"), load.seen);
        assertTrue(ad.isLoaded());
        long ready = logLines().stream().filter(l -> l.contains("vungle ready")).count();
        assertEquals(fresh ? 1 : 0, ready);

        // Already playable: loaded at once, and the SDK is not started again.
        Events again = new Events();
        // Only success is recorded, without start, and before any idle.
        ad.load(app, request().build(), params("app-id", "{}", "placement-a"), again);
        assertEquals(List.of("success"), again.seen);

        Events show = new Events();
        ad.show(request().build(), show);
        idle();
        // Playing gives success and a reward of 1 and uses up the loaded ad.
        assertEquals(List.of("success", "rewarded 1"), show.seen);
        assertFalse(ad.isLoaded());
        assertEquals(ready, logLines().stream().filter(l -> l.contains("vungle ready")).count());
    }

    @Test
    public void rewardedErrorPaths() throws Exception {
        // An empty placement id gets no instance.
        assertNull(VungleRewardAd.getInstance(""));
        VungleRewardAd ad = VungleRewardAd.getInstance("placement-b");
        Events load = new Events();
        ad.load(app, request().build(), params("", "{}", "placement-b"), load);
        // An empty region, then a placement id other than the instance's own, each fail with
        // 100001.
        ad.load(app, request().build(), params("app-id", "{}", "another"), load);
        assertEquals(List.of("failure 100001", "failure 100001"), load.seen);

        Events show = new Events();
        ad.show(request().build(), show);
        assertEquals(List.of("failure 100008"), show.seen);

        // Shown without a listener: the events wait until dispatchPending, once one is set.
        ad.load(app, request().build(), params("app-id", "{}", "placement-b"), load);
        idle();
        // Asked for while the SDK may still be starting: it loads once init is done.
        assertTrue(ad.isLoaded());
        ad.show(null, null);
        idle();
        Events late = new Events();
        ad.show(request().build(), late);
        // The ad was used by the show without a listener, so this show fails with 100008.
        assertEquals(List.of("failure 100008"), late.seen);
        ad.dispatchPending();
        // dispatchPending hands the held success and reward to the listener set last.
        assertEquals(List.of("failure 100008", "success", "rewarded 1"), late.seen);
    }
}
