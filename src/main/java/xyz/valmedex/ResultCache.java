package xyz.valmedex;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Loaded ads under their cache keys, each until its time to live runs out.
 */
public class ResultCache<K> {

    public static class Result {
        public final Ad ad;
        long expiresAt;

        Result(Ad ad, long expiresAt) {
            this.ad = ad;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<K, LinkedList<Result>> results = new HashMap<>();

    /**
     * The same ad again under a key gets the new time to live and is not counted twice.
     */
    public synchronized void put(K key, Ad ad, long ttlMs) {
        long expiresAt = SystemClock.elapsedRealtime() + ttlMs;
        LinkedList<Result> list = live(key);
        for (Result result : list) {
            if (result.ad == ad) {
                result.expiresAt = expiresAt;
                return;
            }
        }
        list.add(new Result(ad, expiresAt));
    }

    public synchronized int getCount(K key) {
        return live(key).size();
    }

    /**
     * Takes out the oldest live result under the key, or gives null.
     */
    public synchronized Result get(K key) {
        return live(key).poll();
    }

    private LinkedList<Result> live(K key) {
        LinkedList<Result> list = results.get(key);
        if (list == null) {
            list = new LinkedList<>();
            results.put(key, list);
        }
        long now = SystemClock.elapsedRealtime();
        Iterator<Result> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().expiresAt <= now) {
                it.remove();
            }
        }
        return list;
    }
}
