/*
 * Sends notification analytics events through SugameAnalytics. Each event name is built from a
 * shared prefix, the numeric id, an underscore and an action suffix, all taken from AnalyticsKeys.
 * The Intent-based and JSON-based loggers both turn their input into the same five-entry parameter
 * map through the two extract helpers, so both sources report under the same keys.
 */
package xyz.valmedex;

import android.content.Intent;

import com.sugame.unity.analytics.SugameAnalytics;
import com.sugame.unity.notification.SugameNotification;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsEvents {

    /**
     * With id 7 the event name is eventPrefix, then "7_", then clickSuffix. Unlike the other
     * loggers it passes a null parameter map, the same value the extract helpers return for null
     * input.
     */
    public static void logClickEvent(int id) {
        SugameAnalytics.onEvent(AnalyticsKeys.eventPrefix + id + "_" + AnalyticsKeys.clickSuffix, (Map) null);
    }

    public static void logSendEvent(int id, Intent intent) {
        SugameAnalytics.onEvent(AnalyticsKeys.eventPrefix + id + "_" + AnalyticsKeys.sendEventSuffix, extractIntentParams(intent));
    }

    public static void logJsonEvent(int id, JSONObject json) {
        SugameAnalytics.onEvent(AnalyticsKeys.eventPrefix + id + "_" + AnalyticsKeys.jsonSuffix, extractJsonParams(json));
    }

    /**
     * Takes the same parameters as logSendEvent, logOpenEvent and logDismissEvent; only
     * receivedSuffix in the name tells these events apart.
     */
    public static void logGroupIntentEvent(int id, Intent intent) {
        SugameAnalytics.onEvent(AnalyticsKeys.eventPrefix + id + "_" + AnalyticsKeys.receivedSuffix, extractIntentParams(intent));
    }

    public static void logOpenEvent(int id, Intent intent) {
        SugameAnalytics.onEvent(AnalyticsKeys.eventPrefix + id + "_" + AnalyticsKeys.openSuffix, extractIntentParams(intent));
    }

    public static void logDismissEvent(int id, Intent intent) {
        SugameAnalytics.onEvent(AnalyticsKeys.eventPrefix + id + "_" + AnalyticsKeys.dismissSuffix, extractIntentParams(intent));
    }


    /**
     * A null intent gives null, so onEvent then gets no parameters. A missing id extra falls back
     * to -1 and a missing duration to 0, while absent string extras are stored as null values,
     * which HashMap accepts.
     */
    static Map<String, Object> extractIntentParams(Intent intent) {
        if (intent == null) return null;

        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsKeys.idKey, intent.getIntExtra(SugameNotification.EXTRA_ID, -1));
        params.put(AnalyticsKeys.labelKey, intent.getStringExtra(SugameNotification.EXTRA_LABEL));
        params.put(AnalyticsKeys.valueKey, intent.getStringExtra(SugameNotification.EXTRA_VALUE));
        params.put(AnalyticsKeys.durationKey, intent.getLongExtra(SugameNotification.EXTRA_DURATION, 0));
        params.put(AnalyticsKeys.pathKey, intent.getStringExtra(SugameNotification.EXTRA_PATH));

        return params;
    }

    /**
     * Uses the same keys and the same numeric defaults as extractIntentParams. Unlike
     * getStringExtra, optString never returns null for a missing key, so this path stores no null
     * label, value or path.
     */
    static Map<String, Object> extractJsonParams(JSONObject json) {
        if (json == null) return null;

        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsKeys.idKey, json.optInt(SugameNotification.EXTRA_ID, -1));
        params.put(AnalyticsKeys.labelKey, json.optString(SugameNotification.EXTRA_LABEL));
        params.put(AnalyticsKeys.valueKey, json.optString(SugameNotification.EXTRA_VALUE));
        params.put(AnalyticsKeys.durationKey, json.optLong(SugameNotification.EXTRA_DURATION, 0));
        params.put(AnalyticsKeys.pathKey, json.optString(SugameNotification.EXTRA_PATH));

        return params;
    }
}
