/*
 * Stand-in for the game's analytics service: onEvent only logs the event and its params.
 */
package com.sugame.unity.analytics;

import android.util.Log;

import java.util.Map;

public class SugameAnalytics {

    public static void onEvent(String event, Map params) {
        Log.i("SugameAnalytics", event + " " + params);
    }
}
