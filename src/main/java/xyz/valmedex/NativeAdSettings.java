package xyz.valmedex;

import java.util.Map;

/**
 * Native ad options: each option's name and its int value.
 */
public class NativeAdSettings {

    private final Map<String, Integer> options;

    NativeAdSettings(Map<String, Integer> options) {
        this.options = options;
    }

    public Map<String, Integer> getOptions() {
        return options;
    }
}
