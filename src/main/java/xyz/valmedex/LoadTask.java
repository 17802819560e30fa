/*
 * Runs an ad waterfall one round at a time on the main-thread handler. Round r samples the configs
 * in groups.get(r), checks each config's quota rules against weights read from the cache, and
 * starts a load for each config that passes. Each started load is tracked under its cache key in
 * state.pending. A Listener or a Next timeout then calls onLoaded for that key. A round that
 * empties pending, or that starts no load, advances to the next round until none remain.
 */
package xyz.valmedex;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

class LoadTask implements Runnable {

    final PageLoader loader;
    final PageLoader.State state;
    final Vector<Vector<AdConfig2>> groups;
    final Runnable onDone;
    final List<PageLoader.Entry> entries;
    final String type;
    final CacheEntry placement;
    final Context context;

    LoadTask(PageLoader loader, PageLoader.State state, Vector<Vector<AdConfig2>> adConfigs,
             Runnable onLoaded, List<PageLoader.Entry> entries, String type,
             CacheEntry placement, Context context) {
        this.loader = loader;
        this.state = state;
        this.groups = adConfigs;
        this.onDone = onLoaded;
        this.entries = entries;
        this.type = type;
        this.placement = placement;
        this.context = context;
    }

    private void restart() {
        // Once round moves on, onLoaded ignores late callbacks from the old round.
        ++state.round;
        state.loaded = 0;
        state.pending.clear();
        PageLoader.handler.post(this);
    }

    final void onLoaded(int round, String cache) {
        state.pending.remove(cache);
        // A round ends when it started at least one load and no key is still pending. A Listener
        // and its Next may both report one key, and the second call finds nothing to remove.
        if (state.round != round) return;
        if (state.loaded > 0 && state.pending.size() <= 0) {
            restart();
        }
    }

    @Override
    public void run() {
        int round = state.round;
        if (round >= groups.size()) {
            // This is the only place where onDone runs.
            if (onDone != null) onDone.run();
            return;
        }
        List<AdConfig2> src = groups.get(round);
        List<AdConfig2> all = PageLoader.filterValid(src);
        if (all.size() <= 0) {
            // An empty round is skipped, not retried.
            restart();
            return;
        }
        List<AdConfig2> list = new ArrayList<>();
        PageLoader.collectEligible(all, list, PageLoader.random);
        PageLoader.pickWeighted(all, list, PageLoader.random);
        if (list.size() <= 0) {
            restart();
            return;
        }

        // Cache counts are read once per round, so ads stored during the loop below don't count
        // against later items in the same pass.
        loader.loadCachedWeights(entries);
        int totalWeight = loader.totalWeight(entries);
        int roundWeight = loader.weightInRound(entries, round);
        int earlierRoundsWeight = loader.weightBeforeRound(entries, round);

        for (AdConfig2 item : list) {
            // This is the position in the unfiltered group, matching Entry.index, so the key is
            // the same one that load() polls.
            final int idx = src.indexOf(item);
            final String cacheKey = PageLoader.makeCacheKey(loader.key, round, idx, item);
            int itemWeight = loader.weightOfItem(entries, item);
            int levelWeight = loader.weightAboveLevel(entries, item.getPageCount());
            Map<String, Integer> adTypeRules = TextUtils.isEmpty(item.getName()) ? null
                    : JsonMaps.parseCounts(item.getName());
            // An item whose name lists ad types loads only for those types. A nonnegative quota
            // stops the item once its own cached count reaches it.
            if (adTypeRules != null && !adTypeRules.containsKey(type)) continue;
            Integer adTypeQuota = adTypeRules == null ? null : adTypeRules.get(type);
            if (adTypeQuota != null && adTypeQuota >= 0) {
                if (itemWeight >= adTypeQuota) continue;
            }
            Map<String, Integer> weightRules = JsonMaps.parseCounts(item.getTag());
            if (weightRules.size() <= 0) {
                // When the tag has no rules, the placement's version becomes the total limit.
                weightRules.put(EncodedStrings.RULE_TOTAL, placement.getVersion());
            }
            // Any single passing rule permits the load, and a rule missing from the map never
            // passes. For example, {total: 3} passes with 2 cached and fails with 3.
            boolean permitted = PageLoader.isUnlimited(weightRules)
                    || PageLoader.isBelowLimit(weightRules, EncodedStrings.RULE_TOTAL, placement.getVersion(), totalWeight)
                    || PageLoader.isBelowLimit(weightRules, EncodedStrings.RULE_ROUND, 1, roundWeight)
                    || PageLoader.isBelowLimit(weightRules, EncodedStrings.RULE_EARLIER_ROUNDS, 1, earlierRoundsWeight)
                    || PageLoader.isBelowLimit(weightRules, EncodedStrings.RULE_ITEM, item.getHeight(), itemWeight)
                    || PageLoader.isBelowLimit(weightRules, EncodedStrings.RULE_HIGHER_LEVEL, 1, levelWeight);
            if (!permitted) continue;
            final Ad ad = loader.factory.create(item.getAdUnitId(), item.getLabel(), item.getTitle(), item.getHost());
            if (ad == null) continue;
            final long ttl = loader.getTtl(item.getAdUnitId());
            if (ad instanceof CachedAd) {
                loader.cache.put(cacheKey, ad, ttl);
            }
            ++state.loaded;
            state.pending.put(cacheKey, 1);
            final Runnable timeout = new Next(this, round, cacheKey);
            ad.load(context,
                    new AdRequest.Builder(context, loader.key).build(),
                    loader.buildParams(type, item, round, idx),
                    new Listener(this, timeout, round, cacheKey, ttl));
            // The timeout is at least 1000 ms: 300 becomes 1000. It ends the wait for this key,
            // but a later success is still cached by the Listener.
            PageLoader.handler.postDelayed(timeout, Math.max(1000, item.getTimeout()));
        }
        if (state.loaded <= 0) {
            restart();
        }
    }
}
