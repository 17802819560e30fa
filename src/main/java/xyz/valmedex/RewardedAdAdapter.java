package xyz.valmedex;

public interface RewardedAdAdapter extends CachedAd {

    /**
     * Delivers the events that waited for their listener.
     */
    void dispatchPending();
}
