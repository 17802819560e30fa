/*
 * Routes ad events to one of two listeners: start, loaded and load-failed events go to the load
 * listener, and shown, show-failed, click, leave, close and reward events go to the show listener.
 * Each notify method wraps its listener call in an Event and passes it to send. send delivers the
 * event at once or queues it, and flush later drains the queue in arrival order. Callbacks run on
 * whichever thread calls notify or flush.
 */
package xyz.valmedex;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds an ad's load listener, show listener, params and the ad itself, and passes each event to
 * the listener it belongs to. An event whose listener is not set yet waits for flush().
 */
public class AdCallbacks<T> {

    private static final AppLogger LOG = Loggers.getLogger(AdCallbacks.class.getSimpleName());

    private interface Event<T> {
        void deliver(AdListener<T> listener);
    }

    private static class Pending<T> {
        /**
         * true picks the show listener and false the load listener; flush reads it again to choose
         * the listener at delivery time.
         */
        final boolean forShow;
        final Event<T> event;

        Pending(boolean forShow, Event<T> event) {
            this.forShow = forShow;
            this.event = event;
        }
    }

    private AdListener<T> loadListener;
    private AdListener<T> showListener;
    private Map<String, Object> params;
    private T ad;
    private final List<Pending<T>> pending = new ArrayList<>();

    public void setLoadListener(AdListener<T> listener) {
        this.loadListener = listener;
    }

    public void setShowListener(AdListener<T> listener) {
        this.showListener = listener;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setAd(T ad) {
        this.ad = ad;
    }

    /**
     * Delivery happens while this object's lock is held, so a slow callback blocks other notify,
     * flush and clear calls until it returns.
     */
    private synchronized void send(boolean forShow, Event<T> event) {
        AdListener<T> listener = forShow ? showListener : loadListener;
        if (listener == null) {
            // The event is queued with its channel rather than a listener, so the listener set
            // later, not the one at notify time, receives it.
            pending.add(new Pending<>(forShow, event));
        } else {
            event.deliver(listener);
        }
    }

    /**
     * Delivers the waiting events whose listener is set now; the others keep waiting.
     */
    public synchronized void flush() {
        // Example: notifyLoaded and then notifyClicked with no listeners set; after
        // setLoadListener and flush only onSuccess is delivered, and onClicked stays queued until
        // a show listener is set and flush runs again.
        Iterator<Pending<T>> it = pending.iterator();
        while (it.hasNext()) {
            Pending<T> p = it.next();
            AdListener<T> listener = p.forShow ? showListener : loadListener;
            if (listener != null) {
                it.remove();
                p.event.deliver(listener);
            }
        }
    }

    /**
     * Queued events are dropped as well, so anything not yet flushed is never delivered, and the
     * listeners must be set again before further events reach anyone.
     */
    public synchronized void clear() {
        loadListener = null;
        showListener = null;
        params = null;
        ad = null;
        pending.clear();
    }

    public void notifyLoadStarted(final T ad) {
        send(false, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onStart(ad);
            }
        });
    }

    public void notifyLoaded(final T ad, long ms) {
        // This is logged when notified, even if delivery waits in the queue; ms goes only to the
        // log and never to a listener.
        LOG.log("loaded " + ad + " in " + ms + " ms");
        send(false, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onSuccess(ad);
            }
        });
    }

    public void notifyLoadFailed(final T ad, final int code, long ms) {
        LOG.log("load of " + ad + " failed with " + code + " in " + ms + " ms");
        send(false, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onFailure(ad, code);
            }
        });
    }

    /**
     * On the show channel, onSuccess and onFailure mean shown and show failed, unlike the load
     * channel, where the same calls mean loaded and load failed.
     */
    public void notifyShown(final T ad) {
        send(true, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onSuccess(ad);
            }
        });
    }

    public void notifyShowFailed(final T ad, final int code) {
        send(true, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onFailure(ad, code);
            }
        });
    }

    public void notifyClicked(final T ad) {
        send(true, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onClicked(ad);
            }
        });
    }

    public void notifyLeftApplication(final T ad) {
        send(true, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onLeftApplication(ad);
            }
        });
    }

    public void notifyClosed(final T ad) {
        send(true, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onClosed(ad);
            }
        });
    }

    public void notifyRewarded(final T ad, final RewardItem item) {
        send(true, new Event<T>() {
            public void deliver(AdListener<T> listener) {
                listener.onRewarded(ad, item);
            }
        });
    }
}
