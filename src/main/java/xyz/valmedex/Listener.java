/*
 * Handles the result of one ad load that LoadTask started. It cancels that load's timeout, stores
 * a successful ad in the loader's cache under its key, and then reports the key to the task's
 * onLoaded.
 */
package xyz.valmedex;

class Listener extends AdListener<Ad> {

    final LoadTask task;
    final Runnable onTimeout;
    final int round;
    final String cacheKey;
    final long ttl;

    boolean done = false;

    Listener(LoadTask task, Runnable onTimeout, int round, String cacheKey, long ttl) {
        this.task = task;
        this.onTimeout = onTimeout;
        this.round = round;
        this.cacheKey = cacheKey;
        this.ttl = ttl;
    }

    @Override
    public void onFailure(Ad ad, int reason) {
        PageLoader.handler.removeCallbacks(onTimeout);
        if (done) return;
        // Only the first callback is handled; any later one still cancels the timeout but changes
        // nothing else.
        done = true;
        if (!(ad instanceof CachedAd)) {
            // A CachedAd stays alive because LoadTask already put it in the cache before loading.
            ad.destroy();
        }
        task.onLoaded(round, cacheKey);
    }

    @Override
    public void onSuccess(Ad ad) {
        PageLoader.handler.removeCallbacks(onTimeout);
        if (done) return;
        done = true;
        task.loader.cache.put(cacheKey, ad, ttl);
        task.onLoaded(round, cacheKey);
    }
}
