/*
 * Robolectric tests of PageLoader's preloading, caching and serving of ads, and of ResultCache.
 * Placements are built from JSON by the item, unit and placement helpers. Ads mostly come from the
 * fakes factory, whose FakeAd reports its result according to its unit id. Each fake load posts to
 * the main looper, so each test drives time itself with idle or idleFor. Between those steps the
 * tests assert on the order ads were created in, cache counts, listener events and log lines.
 */
package xyz.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {

    /**
     * An ad whose unit id says how its load ends: "ok" loads, "fail" fails, anything else never
     * reports.
     */
    static class FakeAd implements Ad {
        final String unit;
        boolean destroyed;
        boolean loaded;

        FakeAd(String unit) {
            this.unit = unit;
        }

        @Override
        public void load(Context context, AdRequest request, Map<String, Object> params, final AdListener<Ad> listener) {
            // The result is posted rather than delivered at once, so nothing reports until the
            // test runs the main looper. A unit matching neither word leaves the listener
            // uncalled, which drives the timeout paths. Failures report code 3.
            MAIN_HANDLER.post(() -> {
                if (unit.contains("ok")) {
                    loaded = true;
                    listener.onSuccess(this);
                } else if (unit.contains("fail")) {
                    listener.onFailure(this, 3);
                }
            });
        }

        @Override
        public void show(AdRequest request, AdListener<Ad> listener) {
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public Object getProperty(String key) {
            return null;
        }
    }

    /**
     * Marks an ad as a CachedAd. The rounds test shows such an ad kept undestroyed even though its
     * load failed.
     */
    static class FakeCachedAd extends FakeAd implements CachedAd {
        FakeCachedAd(String unit) {
            super(unit);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<FakeAd> created = new ArrayList<>();
    /**
     * Every ad the loader creates passes through here and is recorded in creation order, so tests
     * can index created by load order. Ids that start with "cached" get the CachedAd kind.
     */
    private final AdFactory fakes = (unit, label, title, host) -> {
        FakeAd ad = unit.startsWith("cached") ? new FakeCachedAd(unit) : new FakeAd(unit);
        created.add(ad);
        return ad;
    };

    /**
     * An item from its descriptors' names and values, as the placement's JSON holds it.
     */
    static JSONObject item(Object... fieldsAndValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            // Arguments alternate between a descriptor and its value. The descriptor's getName()
            // is the JSON key.
            json.put(((EncryptedField) fieldsAndValues[i]).getName(), fieldsAndValues[i + 1]);
        }
        return json;
    }

    static JSONObject unit(String unit, Object... more) throws Exception {
        // Writes the unit id under both the ad unit id key and the host key, after any extra
        // fields, so it replaces an extra with the same key.
        return item(more).put(AdConfig2.adUnitIdKey.getName(), unit).put(AdConfig2.hostKey.getName(), unit);
    }

    /**
     * A placement with the given groups of items and its other fields.
     */
    static CacheEntry placement(JSONObject fields, JSONObject[]... groups) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject[] group : groups) {
            // Each group becomes one inner array of the items list, in the order given.
            items.put(new JSONArray(group));
        }
        // The caller's fields object is changed in place to hold "items", and the whole is parsed
        // into a CacheEntry.
        return Serializer.fromJson(fields.put("items", items), CacheEntry.class);
    }

    private PageLoader loader(AdFactory factory, CacheEntry placement) {
        // An empty JSON object gives server settings with every field at its default.
        ServerConfig settings = Serializer.fromJson("{}", ServerConfig.class);
        // Each loader gets a new ResultCache and the key "k", which the AdRequests and the tracker
        // lines below also use.
        return new PageLoader(context, factory, new ResultCache(), "k", settings, placement, new HashMap<>());
    }

    private static void idle() {
        // Runs everything already due on the main looper without moving the clock, so posted loads
        // finish but timeouts do not fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        // Moves the looper's clock forward by ms and runs whatever falls due, which is how
        // timeouts, deadlines and expiries are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void logToAndroid() {
        LogContext logs = Loggers.getLoggerFactory();
        // Reset, then configure, so lines reach Android's log under the valmedex tag that the
        // tracker test reads.
        logs.reset();
        LogSetup.configure(logs);
    }

    @Test
    public void preloadThenLoadServesTheCachedInterstitial() throws Exception {
        // Uses real interstitial adapters instead of fakes; the factory's title and host arguments
        // are ignored.
        AdFactory factory = (unit, label, title, host) -> new AdapterFactory().createInterstitialAdapter(unit, label);
        PageLoader loader = loader(factory, placement(new JSONObject(), new JSONObject[] {unit("mopub-unit")}));
        boolean[] done = {false};
        // The callback runs once preloading completes, and here a single idle is enough for it and
        // for one cached ad.
        loader.preloadThen(context, EncodedStrings.DEFAULT_AD_TYPE, () -> done[0] = true);
        idle();
        assertTrue(done[0]);
        assertEquals(1, loader.countCached());

        AdaptersTest.Events events = new AdaptersTest.Events();
        // With an ad already cached, load reports start and then success after one idle, and hands
        // over the cached adapter.
        loader.load(context, new AdRequest.Builder(context, "k").build(), events);
        idle();
        assertEquals(List.of("start", "success"), events.seen);
        assertTrue(events.ad instanceof InterstitialAdapter);
        assertTrue(events.ad.isLoaded());

        AdaptersTest.Events shown = new AdaptersTest.Events();
        // Showing the served ad reports a single success to its own listener.
        events.ad.show(new AdRequest.Builder(context, "k").build(), shown);
        assertEquals(List.of("success"), shown.seen);
    }

    @Test
    public void roundsMoveOnWhenEveryLoadReportedOrTimedOut() throws Exception {
        // Round 0 has two failing items, round 1 has an item that never reports with a 10 ms
        // timeout, and round 2 has one item that loads.
        PageLoader loader = loader(fakes, placement(new JSONObject().put("version", 9),
                new JSONObject[] {unit("fail"), unit("cached-fail")},
                new JSONObject[] {unit("never", AdConfig2.timeoutKey, 10)},
                new JSONObject[] {unit("ok")}));
        boolean[] done = {false};
        loader.preloadThen(context, EncodedStrings.DEFAULT_AD_TYPE, () -> done[0] = true);
        idle();
        // Round 0 reported: the failed ad is destroyed, the cached one kept and counted.
        assertEquals(3, created.size());
        assertTrue(created.get(0).destroyed);
        assertFalse(created.get(1).destroyed);
        assertEquals(1, loader.countCached());
        // Round 1 never reports: its timeout waits at least one second.
        assertFalse(done[0]);
        // 999 ms is one short of the one-second floor, so round 2 has not started and created
        // still holds three ads.
        idleFor(999);
        assertEquals(3, created.size());
        // The last millisecond ends round 1. Round 2's ok ad is then created and loads in the same
        // step, which completes the preload.
        idleFor(1);
        assertTrue(done[0]);
        assertEquals(4, created.size());
        // The timed-out ad is not destroyed, unlike the one that reported a failure. The cache now
        // holds the cached-fail ad and the ok ad.
        assertFalse(created.get(2).destroyed);
        assertEquals(2, loader.countCached());
        // Cached ads expire after their time to live, an hour by default.
        idleFor(60 * 60 * 1000L);
        assertEquals(0, loader.countCached());
    }

    @Test
    public void theLabelDecidesWhichAdTypesLoadAndUpToWhichCap() throws Exception {
        // The label lists only the default type, capped at one cached ad.
        PageLoader loader = loader(fakes, placement(new JSONObject().put("label", "{\"default\":1}"),
                new JSONObject[] {unit("ok")}));
        boolean[] done = {false};
        // banner is not in the label, so no ad is created and the callback never runs.
        loader.preloadThen(context, "banner", () -> done[0] = true);
        idle();
        assertFalse(done[0]);
        assertTrue(created.isEmpty());

        loader.preload(context, EncodedStrings.DEFAULT_AD_TYPE);
        idle();
        assertEquals(1, loader.countCached());
        // The cap of one is already reached, so this preload creates no ad and its callback does
        // not run.
        loader.preloadThen(context, EncodedStrings.DEFAULT_AD_TYPE, () -> done[0] = true);
        idle();
        assertFalse(done[0]);
        assertEquals(1, created.size());

        // Without a label only the default type loads, with no cap.
        loader = loader(fakes, placement(new JSONObject().put("version", 9), new JSONObject[] {unit("ok")}));
        // The banner preload creates nothing, and the two default preloads add one ok ad each, for
        // two in all.
        loader.preload(context, "banner");
        loader.preload(context, EncodedStrings.DEFAULT_AD_TYPE);
        idle();
        loader.preload(context, EncodedStrings.DEFAULT_AD_TYPE);
        idle();
        assertEquals(2, loader.countCached());
    }

    /**
     * Preloads the placement twice and gives the number of ads cached.
     */
    private int cachedAfterTwoPreloads(int version, JSONObject[]... groups) throws Exception {
        // Runs two preloads with an idle after each, so the second sees what the first cached and
        // limits counted across preloads take effect.
        PageLoader loader = loader(fakes, placement(new JSONObject().put("version", version), groups));
        loader.preload(context, EncodedStrings.DEFAULT_AD_TYPE);
        idle();
        loader.preload(context, EncodedStrings.DEFAULT_AD_TYPE);
        idle();
        return loader.countCached();
    }

    @Test
    public void itemRulesAndQuotasLimitTheLoads() throws Exception {
        JSONObject[] one = {unit("ok")};
        // No rules: the placement's total limit, counted from earlier rounds on.
        assertEquals(1, cachedAfterTwoPreloads(1, one, new JSONObject[] {unit("ok")}));
        assertEquals(3, cachedAfterTwoPreloads(3, one, new JSONObject[] {unit("ok")}));
        // An explicit total overrides the placement's limit; a negative one falls back to it.
        assertEquals(2, cachedAfterTwoPreloads(1, new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"total\":2}")}));
        assertEquals(1, cachedAfterTwoPreloads(1, new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"total\":-1}")}));
        // An unlimited rule caches one ad per preload even though the placement's limit is 0.
        assertEquals(2, cachedAfterTwoPreloads(0, new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"unlimited\":0}")}));
        // Per item: its height when the rule's limit is negative.
        assertEquals(1, cachedAfterTwoPreloads(0, new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"item\":-1}")}));
        assertEquals(2, cachedAfterTwoPreloads(0, new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"item\":-1}", AdConfig2.heightKey, 2)}));
        // Per round, and per earlier rounds.
        assertEquals(1, cachedAfterTwoPreloads(0, new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"round\":1}")}));
        assertEquals(2, cachedAfterTwoPreloads(0,
                new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"earlier_rounds\":1}")},
                new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"earlier_rounds\":1}")}));
        // Ads of a higher level count against a lower one's limit.
        assertEquals(2, cachedAfterTwoPreloads(0,
                new JSONObject[] {unit("ok", AdConfig2.pageCountKey, 20, AdConfig2.tagKey, "{\"unlimited\":0}")},
                new JSONObject[] {unit("ok", AdConfig2.tagKey, "{\"higher_level\":1}")}));
        // The name's per-type quota, and types the name doesn't list.
        assertEquals(1, cachedAfterTwoPreloads(9, new JSONObject[] {unit("ok", AdConfig2.nameKey, "{\"default\":1}")}));
        // A name that lists only banner gives the default type no quota, so nothing loads even
        // under a limit of 9.
        assertEquals(0, cachedAfterTwoPreloads(9, new JSONObject[] {unit("ok", AdConfig2.nameKey, "{\"banner\":1}")}));
        // Disabled items and a zero weight never load.
        assertEquals(0, cachedAfterTwoPreloads(9, new JSONObject[] {unit("ok", AdConfig2.enabledKey, false)},
                new JSONObject[] {unit("ok", AdConfig2.minSizeKey, 0)}));
    }

    @Test
    public void weightedItemsAreDrawnByWeightAndPercent() {
        List<AdConfig2> group = new ArrayList<>();
        for (String json : new String[] {"{\"%s\":20}", "{\"%s\":30}", "{\"%s\":-1}"}) {
            // minSizeKey holds each item's weight here: 20, 30 and -1.
            group.add(Serializer.fromJson(String.format(json, AdConfig2.minSizeKey.getName()), AdConfig2.class));
        }
        int[] picks = new int[3];
        // A fixed seed makes the thousand draws repeat exactly, so the ranges asserted below hold
        // on every run.
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < 1000; i++) {
            List<AdConfig2> chosen = new ArrayList<>();
            // Each call appends its picks to chosen. Counting them by index gives about 200 and
            // 300 out of 1000, matching weights of 20 and 30 percent.
            PageLoader.pickWeighted(group, chosen, random);
            for (AdConfig2 item : chosen) picks[group.indexOf(item)]++;
        }
        // 20 and 30 in a draw over 0..99, and no pick for a negative weight.
        assertTrue(picks[0] > 150 && picks[0] < 250);
        assertTrue(picks[1] > 250 && picks[1] < 350);
        assertEquals(0, picks[2]);
        List<AdConfig2> eligible = new ArrayList<>();
        // collectEligible keeps only the negative-weight item, the one pickWeighted never chose.
        PageLoader.collectEligible(group, eligible, random);
        assertEquals(List.of(group.get(2)), eligible);
    }

    @Test
    public void loadServesTheHighestLevelThenAnyOnceMaxAgeHasPassed() throws Exception {
        PageLoader loader = loader(fakes, placement(new JSONObject().put("count", 15).put("timestamp", 1000),
                new JSONObject[] {unit("ok-low", AdConfig2.pageCountKey, 5), unit("ok-high", AdConfig2.pageCountKey, 20)}));
        // One preload caches both items; load then serves ok-high, the item with the higher page
        // count.
        loader.preload(context, EncodedStrings.DEFAULT_AD_TYPE);
        idle();
        AdaptersTest.Events first = new AdaptersTest.Events();
        loader.load(context, new AdRequest.Builder(context, "k").build(), first);
        idle();
        assertEquals("ok-high", ((FakeAd) first.ad).unit);

        // Only the low level is cached now; it is served once the max age has passed.
        loader = loader(fakes, placement(new JSONObject().put("count", 15).put("timestamp", 1000).put("label", "{\"default\":1}"),
                new JSONObject[] {unit("ok-low", AdConfig2.pageCountKey, 5)}));
        loader.preload(context, EncodedStrings.DEFAULT_AD_TYPE);
        idle();
        AdaptersTest.Events later = new AdaptersTest.Events();
        loader.load(context, new AdRequest.Builder(context, "k").build(), later);
        // At 750 ms load is still waiting with only the low-level ad cached. By 1250 ms it has
        // served that ad, so the wait ends between the two checks.
        idleFor(750);
        assertEquals(List.of("start"), later.seen);
        idleFor(500);
        assertEquals(List.of("start", "success"), later.seen);

        // The request's max age wins over the placement's.
        loader.preload(context, EncodedStrings.DEFAULT_AD_TYPE);
        idle();
        AdaptersTest.Events asked = new AdaptersTest.Events();
        // A max age of 0 on the request lets the low-level ad be served within 250 ms.
        loader.load(context, new AdRequest.Builder(context, "k").setMaxAge(0L).build(), asked);
        idleFor(250);
        assertEquals(List.of("start", "success"), asked.seen);
    }

    @Test
    public void loadFailsWithoutItemsAndAtTheDeadline() throws Exception {
        AdaptersTest.Events none = new AdaptersTest.Events();
        // The only item is disabled, so load fails at once, before any idling.
        loader(fakes, placement(new JSONObject(), new JSONObject[] {unit("ok", AdConfig2.enabledKey, false)}))
                .load(context, new AdRequest.Builder(context, "k").build(), none);
        assertEquals(List.of("start", "failure 100001"), none.seen);

        // ttl 3000 acts as the load deadline here: with an item that never reports, failure 100002
        // arrives at exactly 3000 ms.
        PageLoader loader = loader(fakes, placement(new JSONObject().put("ttl", 3000), new JSONObject[] {unit("never")}));
        AdaptersTest.Events late = new AdaptersTest.Events();
        loader.load(context, new AdRequest.Builder(context, "k").build(), late);
        idleFor(2900);
        assertEquals(List.of("start"), late.seen);
        idleFor(100);
        assertEquals(List.of("start", "failure 100002"), late.seen);

        // The request's deadline wins, and a negative placement deadline means 20 seconds.
        AdaptersTest.Events asked = new AdaptersTest.Events();
        // The request's 500 ms deadline replaces the placement's 3000 ms.
        loader.load(context, new AdRequest.Builder(context, "k").setDeadline(500L).build(), asked);
        idleFor(500);
        assertEquals(List.of("start", "failure 100002"), asked.seen);
        AdaptersTest.Events fallback = new AdaptersTest.Events();
        // This placement sets no ttl, so its deadline takes the fallback and failure arrives at 20
        // 000 ms.
        loader(fakes, placement(new JSONObject(), new JSONObject[] {unit("never")}))
                .load(context, new AdRequest.Builder(context, "k").build(), fallback);
        idleFor(19_999);
        assertEquals(List.of("start"), fallback.seen);
        idleFor(1);
        assertEquals(List.of("start", "failure 100002"), fallback.seen);
    }

    @Test
    public void trackerLogsEachLoadWithItsTime() throws Exception {
        PageLoader loader = loader(fakes, placement(new JSONObject().put("ttl", 1000), new JSONObject[] {unit("never")}));
        ShadowLog.clear();
        // A null listener is accepted; only the tracker's log lines are checked here.
        loader.load(context, new AdRequest.Builder(context, "k").build(), null);
        idleFor(1000);
        List<String> lines = new ArrayList<>();
        // Unlike LoggingTest's helper, this reads messages of every level.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("valmedex")) lines.add(item.msg);
        assertTrue(lines.toString(), lines.contains("Tracker: load k started"));
        assertTrue(lines.toString(), lines.contains("Tracker: load k failed with 100002 in 1000 ms"));
    }

    @Test
    public void resultCacheCountsAnAdOnceAndGivesTheOldestFirst() {
        ResultCache<String> cache = new ResultCache<>();
        FakeAd a = new FakeAd("a");
        FakeAd b = new FakeAd("b");
        // a expires after 1000 ms and b after 5000 ms, and putting a a second time does not count
        // it twice.
        cache.put("k", a, 1000);
        cache.put("k", b, 5000);
        cache.put("k", a, 1000);
        assertEquals(2, cache.getCount("k"));
        // After 1000 ms a has expired, leaving only b.
        idleFor(1000);
        assertEquals(1, cache.getCount("k"));
        // get removes the entry it returns, so the next get on the now-empty key gives null.
        assertSame(b, cache.get("k").ad);
        assertNull(cache.get("k"));
    }
}
