/*
 * Interstitial adapter type from AdapterProvider; it declares nothing beyond Ad.
 */
package xyz.valmedex;

public interface InterstitialNetworkAdapter extends Ad {
}
