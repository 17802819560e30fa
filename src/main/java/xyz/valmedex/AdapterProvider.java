package xyz.valmedex;

public interface AdapterProvider {

    NativeNetworkAdapter createNativeAdapter(String s);

    NativeAdSettings createNativeAdOptions(String s, String str);

    BannerNetworkAdapter createBannerAdapter(String s);

    InterstitialNetworkAdapter createInterstitialAdapter(String s, String str);
}
