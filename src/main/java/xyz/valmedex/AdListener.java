/*
 * Receives an ad's events; AdCallbacks sends start and load results to a load listener and show
 * results, clicks, leaving, closing and rewards to a show listener.
 */
package xyz.valmedex;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * Every call does nothing until a listener overrides it.
 */
public abstract class AdListener<T> {

    public void onStart(T ad) {
    }

    public void onSuccess(T ad) {
    }

    public void onFailure(T ad, int code) {
    }

    public void onClicked(T ad) {
    }

    public void onLeftApplication(T ad) {
    }

    public void onClosed(T ad) {
    }

    public void onRewarded(T ad, RewardItem item) {
    }
}
