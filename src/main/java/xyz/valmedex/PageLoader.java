/*
 * Fills and reads a ResultCache for one placement. preloadThen builds weighted entries from the
 * placement's groups and posts a LoadTask, unless the cached total has already reached the ad
 * type's cap. load triggers a preload, sorts the entries by level, and polls the cache on the
 * main-thread handler until an ad matches or the deadline passes. Both sides share keys through
 * makeCacheKey, and entry weights are counts read back from the cache.
 */
package xyz.valmedex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import org.json.JSONObject;

public class PageLoader {

    /**
     * Shared with LoadTask, Listener and the timeouts, so all posted and delayed work here runs on
     * the main thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    static final Random random = new Random();

    private final Context context;
    final AdFactory factory;
    final ResultCache<String> cache;
    final String key;
    private final ServerConfig settings;
    private final CacheEntry placement;
    private final Map<String, Object> extras;
    private final JSONObject config = new JSONObject();

    public PageLoader(Context context, AdFactory factory, ResultCache cache, String key,
                      ServerConfig settings, CacheEntry placement, Map<String, Object> extras) {
        this.context = context;
        this.factory = factory;
        this.cache = cache;
        this.key = key;
        this.settings = settings;
        this.placement = placement;
        this.extras = extras;
        try {
            // If writeJson throws, the exception is dropped, and getTtl uses its default for any
            // missing key.
            this.settings.writeJson(config);
        } catch (Exception ignored) {
        }
    }

    static String makeCacheKey(String key, int round, int pos, AdConfig2 item) {
        // The same item at another round or position gets a different key, so the position must
        // come from the original, unfiltered vectors.
        return key + "#" + round + "_" + pos + "#" + item.getAdUnitId()
                + "@" + item.getLabel()
                + "@" + item.getTitle()
                + "@" + item.getHost()
                + "@" + item.getPath()
                + "@" + item.getDomain()
                + "@" + item.getWidth();
    }

    // True when the rule exists and the current total is still below its limit
    // (a missing or negative limit falls back to def).
    static boolean isBelowLimit(Map<String, Integer> rules, String key, int def, int total) {
        if (rules != null && rules.containsKey(key)) {
            Integer max = rules.get(key);
            return total < (max == null || max < 0 ? def : max);
        }
        return false;
    }

    static boolean isUnlimited(Map<String, Integer> rules) {
        return rules != null && rules.containsKey(EncodedStrings.RULE_UNLIMITED);
    }

    private static int sumWeight(List<AdConfig2> list) {
        int sum = 0;
        if (list == null) return 0;
        for (AdConfig2 item : list) {
            if (item == null) continue;
            // Only positive minSize values add to the sum. For example, minSizes 20, -1 and 30 sum
            // to 50.
            if (item.getMinSize() > 0) sum += item.getMinSize();
        }
        return sum;
    }

    final int totalWeight(List<Entry> list) {
        int sum = 0;
        if (list == null) return 0;
        for (Entry en : list) {
            // A weight stays 0 until loadCachedWeights fills it in.
            sum += en.weight;
        }
        return sum;
    }

    final int weightAboveLevel(List<Entry> list, int level) {
        int sum = 0;
        if (list == null) return 0;
        for (Entry en : list) {
            if (en.item.getPageCount() > level) sum += en.weight;
        }
        return sum;
    }

    final int weightBeforeRound(List<Entry> list, int round) {
        int sum = 0;
        if (list == null) return 0;
        for (Entry en : list) {
            if (en.group < round) sum += en.weight;
        }
        return sum;
    }

    int weightInRound(List<Entry> list, int round) {
        int sum = 0;
        if (list == null) return 0;
        for (Entry en : list) {
            if (en.group == round) sum += en.weight;
        }
        return sum;
    }

    int weightOfItem(List<Entry> list, AdConfig2 item) {
        int sum = 0;
        if (list == null) return 0;
        for (Entry en : list) {
            // Matches by reference, so it works only because the entries and LoadTask's groups
            // come from the same placement vectors.
            if (en.item == item) sum += en.weight;
        }
        return sum;
    }

    private static boolean isEligible(AdConfig2 item, Random random) {
        int min = item.getMinSize();
        // Only items with a negative minSize can pass here. maxSize is their percent chance, so 30
        // passes on rolls 0 to 29, and a negative maxSize always passes.
        if (min >= 0) return false;
        int max = item.getMaxSize();
        int percent = random.nextInt(100);
        return max < 0 || max > percent;
    }

    static List<AdConfig2> filterValid(List<AdConfig2> list) {
        List<AdConfig2> r = new ArrayList<>();
        if (list == null) return r;
        for (AdConfig2 item : list) {
            if (item != null && item.isEnabled()) {
                r.add(item);
            }
        }
        return r;
    }

    static void collectEligible(List<AdConfig2> src, List<AdConfig2> eligible, Random random) {
        for (AdConfig2 item : src) {
            if (isEligible(item, random)) {
                eligible.add(item);
            }
        }
    }

    // Adds at most one item, chosen by its positive weight.
    static void pickWeighted(List<AdConfig2> src, List<AdConfig2> eligible, Random random) {
        int sum = sumWeight(src);
        // The range is at least 100. With weights 20 and 30, a draw of 50 or more picks nothing,
        // and a draw of 25 skips the first item (draw becomes 5) and hits the second.
        int draw = random.nextInt(Math.max(100, sum));
        for (AdConfig2 item : src) {
            int min = item.getMinSize();
            if (min <= 0) continue;
            int max = item.getMaxSize();
            int percent = random.nextInt(100);
            // The hit item must also pass its maxSize roll; if it fails, its weight is subtracted
            // and later items get the chance.
            if (min > draw && (max < 0 || max > percent)) {
                eligible.add(item);
                break;
            } else {
                draw -= min;
            }
        }
    }

    /**
     * Holds a LoadTask chain's progress: the current round, the loads started in it, and the keys
     * still awaiting a result or timeout. preloadThen creates a fresh one for each run.
     */
    static class State {
        int round = 0;
        int loaded = 0;
        final Map<String, Integer> pending = new HashMap<>();

        private State() {
        }
    }

    static class Entry {
        final AdConfig2 item;
        final int group;
        final int index;
        int weight;

        private Entry(AdConfig2 item, int group, int index) {
            this.item = item;
            this.group = group;
            this.index = index;
        }
    }

    private static List<Entry> buildEntries(Vector<Vector<AdConfig2>> adConfigs) {
        List<Entry> list = new ArrayList<>();
        if (adConfigs != null && adConfigs.size() > 0) {
            int len = adConfigs.size();
            for (int i = 0; i < len; i++) {
                Vector<AdConfig2> v = adConfigs.get(i);
                if (v != null && v.size() > 0) {
                    int size = v.size();
                    for (int j = 0; j < size; j++) {
                        AdConfig2 item = v.get(j);
                        // Skipped items still use up their index, so an Entry keeps its position
                        // in the original vector.
                        if (item != null && item.isEnabled()) {
                            list.add(new Entry(item, i, j));
                        }
                    }
                }
            }
        }
        return list;
    }

    final void loadCachedWeights(List<Entry> list) {
        if (list == null) return;
        for (Entry en : list) {
            // Overwritten on every call, so the weights follow the current cache.
            en.weight = cache.getCount(makeCacheKey(key, en.group, en.index, en.item));
        }
    }

    int countCached() {
        if (placement == null) return 0;
        List<Entry> list = buildEntries(placement.getItems());
        loadCachedWeights(list);
        return totalWeight(list);
    }

    void preload(Context context, String type) {
        preloadThen(context, type, null);
    }

    void preloadThen(Context context, String adType, Runnable onLoaded) {
        if (placement != null && placement.isEnabled() && placement.itemCount() > 0) {
            Map<String, Integer> caps = JsonMaps.parseCounts(placement.getLabel());
            // With no caps in the label, only the default type may load, with -1 meaning no cap. A
            // type missing from the map never loads.
            if (caps.size() <= 0) caps.put(EncodedStrings.DEFAULT_AD_TYPE, -1);
            if (!caps.containsKey(adType)) return;
            final Vector<Vector<AdConfig2>> adConfigs = placement.getItems();
            List<Entry> entries = buildEntries(adConfigs);
            Integer cap = caps.get(adType);
            if (cap != null && cap >= 0) {
                loadCachedWeights(entries);
                // For example, with a cap of 2 and two cached results, nothing is loaded.
                if (totalWeight(entries) >= cap) return;
            }
            handler.post(new LoadTask(this, new State(), adConfigs, onLoaded, entries, adType, placement, context));
        }
    }

    long getTtl(String name) {
        name = EncodedStrings.UNIT_ALIAS.equals(name) ? EncodedStrings.UNIT_ALIAS_TARGET : name;
        // One unit name is mapped to another before lookup, and the lifetime defaults to one hour
        // in milliseconds.
        return config.optLong(name + EncodedStrings.TTL_KEY_SUFFIX, 60 * 60 * 1000L);
    }

    final Map<String, Object> buildParams(String adType, AdConfig2 item, int round, int pos) {
        Map<String, Object> params = new HashMap<>(extras);
        ParamFiller.addSettings(params, settings);
        ParamFiller.addKey(params, key);
        ParamFiller.addPlacement(params, placement);
        ParamFiller.addAdType(params, adType);
        ParamFiller.addItem(params, item);
        ParamFiller.addGroup(params, round);
        ParamFiller.addIndex(params, pos);
        return params;
    }

    /**
     * request and placement must be non-null; both are dereferenced without checks.
     */
    void load(final Context context, final AdRequest request, final AdListener<Ad> listener) {
        // Starts filling the cache first, so the polling below can pick up ads that arrive
        // meanwhile.
        preload(context, EncodedStrings.DEFAULT_AD_TYPE);

        Tracker.start(key);
        if (listener != null) listener.onStart(null);

        final long startTime = SystemClock.elapsedRealtime();
        final List<Entry> entries = buildEntries(placement.getItems());
        if (entries.size() <= 0) {
            Tracker.finish(key, 100001, SystemClock.elapsedRealtime() - startTime);
            // With no enabled configs, the listener fails at once with code 100001 and no polling
            // starts.
            if (listener != null) listener.onFailure(null, 100001);
            return;
        }

        // Highest level first; the shuffle randomizes the order among equal levels.
        Collections.shuffle(entries);
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry ent1, Entry ent2) {
                return ent2.item.getPageCount() - ent1.item.getPageCount();
            }
        });

        final long start = System.currentTimeMillis();

        final long maxAge = Math.max(0, request.getMaxAge() != null ? request.getMaxAge()
                : placement.getTimestamp());
        // Uses the request deadline, otherwise the placement ttl when it is nonnegative, otherwise
        // 20 s, and never less than 0.
        final long deadline = Math.max(0, request.getDeadline() != null ? request.getDeadline()
                : placement.getTtl() >= 0 ? placement.getTtl()
                : 20 * 1000
        );
        final int level = placement.getCount();

        // The callback reposts itself until it reports. done stops it from reporting twice.
        handler.post(new Runnable() {
            boolean done = false;
            @Override
            public void run() {
                if (done) return;
                // Within maxAge, only entries at or above the placement's level qualify; after it,
                // the threshold drops to -1. For example, with level 3 and maxAge 2000 ms, a
                // cached level-1 ad is ignored for the first 2 s.
                final int max = System.currentTimeMillis() - start > maxAge
                        ? -1 : level;
                for (Entry entry : entries) {
                    if (entry.item.getPageCount() < max) continue;
                    final String cacheKey = makeCacheKey(key, entry.group, entry.index, entry.item);
                    final ResultCache.Result cached = cache.get(cacheKey);
                    // Entries are tried in sorted order, so the first hit is the highest-level
                    // cached ad.
                    if (cached != null) {
                        done = true;
                        Tracker.finish(key, entry.item, SystemClock.elapsedRealtime() - startTime);
                        if (listener != null) listener.onSuccess(cached.ad);
                        return;
                    }
                }

                // The deadline is checked only after a full scan, so an ad found at the last
                // moment still wins.
                final long remaining = deadline - (System.currentTimeMillis() - start);
                if (remaining <= 0) {
                    done = true;
                    Tracker.finish(key, 100002, SystemClock.elapsedRealtime() - startTime);
                    if (listener != null) listener.onFailure(null, 100002);
                    return;
                }

                // With 100 ms left, the next check lands on the deadline and fails with 100002.
                handler.postDelayed(this, Math.min(250, remaining));
            }
        });
    }

}
