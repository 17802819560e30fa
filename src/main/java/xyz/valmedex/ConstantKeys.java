/*
 * Defines the names for session, user, device, locale, platform, signing and certificate values.
 * Each one is computed once, when the class initialises, from an EncryptedField built with a hex
 * string and KeyProvider.getInstance(), and read through getName(). All entries share type byte 11
 * and tag 0, so the hex text alone sets which name results. As static finals, the values stay
 * fixed for the life of the process.
 */
package xyz.valmedex;

public class ConstantKeys {

    /**
     * These four identity keys, and every key in this class, go through KeyProvider rather than
     * the TrackCipher used by AnalyticsKeys. The two key sets are therefore built from separate
     * providers.
     */
    public static final String sessionKey = new EncryptedField("5B0406DD82D50BE05FA6F1F575386344", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String deviceIdKey = new EncryptedField("30F757A8E18F048BB81CF410D5F7C1FD", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String userIdKey = new EncryptedField("41486AB23C17754B0B8D3935662B2139", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String tokenKey = new EncryptedField("B69E903A978838FD0C1EBBE622A78C44", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();

    /**
     * The app and platform description keys follow the same pattern. Each one is evaluated in
     * order during class initialisation.
     */
    public static final String localeKey = new EncryptedField("061EBFBCD040259828060609E9D232F3", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String appVersionKey = new EncryptedField("A13C7E8EBA0143941304B720E5E614DF", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String platformKey = new EncryptedField("33516DE360E88F73DF6A37D55E5E674C", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String sdkVersionKey = new EncryptedField("2AEFC076DFAF2F90638373DF2921391E", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();

    /**
     * Country, language and timezone have their own keys, separate from localeKey above.
     */
    public static final String countryKey = new EncryptedField("ABEDA7D2E84DA5B5BF9A7924B864CF6C", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String languageKey = new EncryptedField("C97F3387AE5151CAE3F53E509D61B33B", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String timezoneKey = new EncryptedField("C6D05D326D6E9D8E14BA82F36F9E1D32", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();

    /**
     * signatureKey and payloadKey are built like the other keys here; nothing in this class ties
     * them to any particular signing step.
     */
    public static final String signatureKey = new EncryptedField("3AA3A2FBCFFFF3AC5D3650AD55DA0E0AF5DB3F06007F74DFB0D2619D92892200", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String payloadKey = new EncryptedField("349A12327692024349E512CF1AAF3F866A74A614966F0E125B284EB6E9D6F545", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();

    /**
     * nonceKey, timestampKey and appIdKey are plain names like the rest; this class supplies only
     * the strings.
     */
    public static final String nonceKey = new EncryptedField("02F71B415CBB4618C69516C56D02E035", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String timestampKey = new EncryptedField("6D67DACDAC9893327858D636E2F1389B", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String appIdKey = new EncryptedField("0867081533652E2A61F68BC1BA4F41A1", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();

    /**
     * regionKey, channelKey and osVersionKey are, like every field here, computed once and shared
     * by all readers.
     */
    public static final String regionKey = new EncryptedField("327755330800CE109D4E4512D7D2DB53", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String channelKey = new EncryptedField("62D591D5DEC53BCDD8D607865FEDF6CE", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String osVersionKey = new EncryptedField("B8F1737A28DBD5F38D8D0900CB45F5E4", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();

    /**
     * The certificate keys use longer hex inputs than most entries but go through the same
     * constructor arguments and provider.
     */
    public static final String longCertKey = new EncryptedField("DB1A0086465E16CB4D8C02E8E9A622B3088C407BBE042E1E556F0EEF8C13ECF90845022A2478D7DACE55ED1DE9919770487C0806F3CA963E2B3CE160A5C714FC", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();
    public static final String shortCertKey = new EncryptedField("DB1A0086465E16CB4D8C02E8E9A622B3CA9233F4E05C5B6E87E2703D5031145E0AF543A01BAE96231F3FE3945D39FF6F", (byte) 11, (short) 0, KeyProvider.getInstance()).getName();

}
