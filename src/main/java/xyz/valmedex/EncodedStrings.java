/*
 * Holds string constants shared by the ad classes. As compile-time constants they are inlined into
 * each class that reads them, so a changed value reaches those classes only when they are
 * recompiled.
 */
package xyz.valmedex;

/**
 * Tags, property names, rule names and keys that the ad classes share.
 */
public class EncodedStrings {
    public static final String BANNER_LOG_TAG = "BannerAdapter";
    public static final String VUNGLE_TAG = "VungleRewardAd";
    public static final String VUNGLE = "vungle";
    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_LAST_UPDATED = "last_updated";
    public static final String RULE_TOTAL = "total";
    public static final String RULE_ROUND = "round";
    public static final String RULE_EARLIER_ROUNDS = "earlier_rounds";
    public static final String RULE_ITEM = "item";
    public static final String RULE_HIGHER_LEVEL = "higher_level";
    public static final String RULE_UNLIMITED = "unlimited";
    public static final String DEFAULT_AD_TYPE = "default";
    /**
     * Alias names kept as plain literals; compare them with equals, not by reference.
     */
    public static final String UNIT_ALIAS = "alias";
    public static final String UNIT_ALIAS_TARGET = "alias_target";
    public static final String TTL_KEY_SUFFIX = "_ttl";
}
