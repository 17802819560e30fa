package xyz.valmedex;

/**
 * Every call returns a new adapter and ignores the name arguments. Native options depend only on
 * the second string.
 */
public class AdapterFactory implements AdapterProvider
{

    @Override
    public NativeNetworkAdapter createNativeAdapter(final String adUnitId) {
        return new NativeAdapter();
    }

    @Override
    public NativeAdSettings createNativeAdOptions(final String adUnitId, final String options) {
        return NativeAdSettingsFactory.create(options);
    }

    @Override
    public BannerNetworkAdapter createBannerAdapter(final String adUnitId) {
        return new BannerAdapter();
    }

    @Override
    public InterstitialNetworkAdapter createInterstitialAdapter(final String adUnitId, final String str) {
        return new InterstitialAdapter();
    }
}
