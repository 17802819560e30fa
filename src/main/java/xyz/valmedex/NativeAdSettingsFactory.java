package xyz.valmedex;

public class NativeAdSettingsFactory {

    /**
     * The options that the string holds as a JSON object of option name to int.
     */
    public static NativeAdSettings create(String options) {
        return new NativeAdSettings(JsonMaps.parseCounts(options));
    }
}
