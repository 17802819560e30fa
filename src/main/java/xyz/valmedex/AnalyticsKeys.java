/*
 * Holds the map keys and event-name parts that AnalyticsEvents uses. Each one is computed once,
 * when the class initialises, by building an EncryptedField from a hex string and the shared
 * TrackCipher instance and reading its getName(). Every entry passes type byte 11 and tag 0, so
 * only the hex text differs between entries.
 */
package xyz.valmedex;

public class AnalyticsKeys {

    /**
     * Static initialisers run in source order on first use of the class, so this first field is
     * what calls TrackCipher.getInstance() if no instance exists yet.
     */
    public static final String packageKey = new EncryptedField("FBB1807914056F9E442869E5E44DD3CEE7E6B30B411F07ABD5DAA4FBC776523C", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();

    public static final String nameKey = new EncryptedField("8376E6A59F6D745A1A81B2DE101A32F1ADE14BFC97FD12408D9E632538468DA1", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    /**
     * idKey, together with labelKey, valueKey, durationKey and pathKey, gives the five keys that
     * both extract helpers in AnalyticsEvents fill.
     */
    public static final String idKey = new EncryptedField("0CED3BCAA560B6E75F9F48513AB76B7D", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();

    public static final String categoryKey = new EncryptedField("8F4EC5CD81129B4287FE47867BA0757C", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String actionKey = new EncryptedField("F48BCCEB9C693C4CDBBFB277BF03E6DE", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String labelKey = new EncryptedField("573EB97BC4834A950F4621635F3A5AED", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String valueKey = new EncryptedField("C16BB5DBFFEF1B6FD3C1E93B381B8FA4", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String durationKey = new EncryptedField("DB1A0DEBDC395E904CB403C6E7AEB5C4", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String pathKey = new EncryptedField("144E758DB088818E73BC4E7240A403F1", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();

    /**
     * Every event name starts with this prefix, followed by the id, an underscore and one of the
     * suffixes below.
     */
    public static final String eventPrefix = new EncryptedField("C998A655B1B56B49BF060E8CAC9E3D5C2C64337939F5953F4440F255F0DAAB99", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();

    /**
     * Each suffix pairs with one logger in AnalyticsEvents (send, click, received, open, dismiss);
     * jsonSuffix is the one used for events built from a JSONObject.
     */
    public static final String sendEventSuffix = new EncryptedField("6E7A2021DF6FA0D0412C65F1036C628C", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String clickSuffix = new EncryptedField("C7D6F594D7746ED534122B711CCF9FD4", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String receivedSuffix = new EncryptedField("30C0CE530291B4DE0DF0EB11F510241B", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String openSuffix = new EncryptedField("DA12639CA7227ACFF5A08907DC551A95", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
    public static final String dismissSuffix = new EncryptedField("FD6B38BF05797AAB70E7C06A554F13F1", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();

    public static final String jsonSuffix = new EncryptedField("6EB555E2075E1717594C92659C2F825E", (byte) 11, (short) 0, TrackCipher.getInstance()).getName();
}
