/*
 * Creates network adapters per ad unit for native, banner and interstitial ads, plus native
 * settings from an options string.
 */
package xyz.valmedex;

public interface AdapterProvider {

    NativeNetworkAdapter createNativeAdapter(String adUnitId);

    NativeAdSettings createNativeAdOptions(String adUnitId, String options);

    BannerNetworkAdapter createBannerAdapter(String adUnitId);

    InterstitialNetworkAdapter createInterstitialAdapter(String adUnitId, String str);
}
