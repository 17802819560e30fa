package xyz.valmedex;

/**
 * Every call returns a new adapter and ignores the name arguments. Native options depend only on
 * the second string.
 */
public class AdapterFactory implements AdapterProvider
{

    @Override
    public NativeNetworkAdapter createNativeAdapter(final String s) {
        return new NativeAdapter();
    }

    @Override
    public NativeAdSettings createNativeAdOptions(final String s, final String str) {
        return NativeAdSettingsFactory.create(str);
    }

    @Override
    public BannerNetworkAdapter createBannerAdapter(final String s) {
        return new BannerAdapter();
    }

    @Override
    public InterstitialNetworkAdapter createInterstitialAdapter(final String s, final String str) {
        return new InterstitialAdapter();
    }
}
