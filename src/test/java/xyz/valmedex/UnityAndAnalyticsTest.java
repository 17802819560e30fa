/*
 * Checks three parts of the game's Android side through their static entry points. The first is
 * UnityBridge holding messages for Unity until the activity is resumed. The second is UnityBridge
 * finding a UnityPlayer among an activity's fields. The third is AnalyticsEvents turning
 * notification intents and JSON into analytics events. Results are read back by tag from
 * Robolectric's captured log, which is cleared before each test.
 */
package xyz.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sugame.unity.notification.SugameNotification;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityAndAnalyticsTest {

    /**
     * Keeps its UnityPlayer in a private field with no getter, so the lookup has to reach private
     * fields.
     */
    public static class GameActivity extends Activity {
        private final UnityPlayer player = new UnityPlayer();
    }

    @Before
    public void setUp() {
        // Clears the captured log so lines() sees only what the current test wrote.
        ShadowLog.clear();
    }

    /**
     * Returns the messages logged under tag, in the order they were logged.
     */
    private static List<String> lines(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }

    @Test
    public void messagesWaitUntilTheGameIsResumedAndKeepTheirOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Paused before anything is sent, so both messages are expected to wait in the bridge
        // rather than reach Unity.
        UnityBridge.onPause(activity);
        UnityBridge.sendMessage("Ads", "OnLoaded", "1");
        UnityBridge.sendMessage("Ads", "OnShown", "2");
        UnityBridge.onStart(activity);
        // Started and flushed but not resumed; the empty log shows that onStart and flushPending
        // alone release nothing.
        UnityBridge.flushPending();
        assertTrue(lines("Unity").isEmpty());

        // Resuming releases the two held messages in send order, and the message sent afterwards
        // goes out directly after them.
        UnityBridge.onResume(activity);
        UnityBridge.sendMessage("Ads", "OnClosed", "3");
        assertEquals(List.of("Ads.OnLoaded(1)", "Ads.OnShown(2)", "Ads.OnClosed(3)"), lines("Unity"));
        // Ends the test with the bridge stopped and paused again.
        UnityBridge.onStop(activity);
        UnityBridge.onPause(activity);
    }

    @Test
    public void theUnityPlayerIsFoundInTheActivitysFields() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).get();
        // The exact instance is expected back, not a new player. A plain Activity without such a
        // field gives false and null.
        assertTrue(UnityBridge.hasUnityPlayer(game));
        assertSame(game.player, UnityBridge.getUnityPlayer(game));
        Activity plain = Robolectric.buildActivity(Activity.class).get();
        assertFalse(UnityBridge.hasUnityPlayer(plain));
        assertNull(UnityBridge.getUnityPlayer(plain));
    }

    /**
     * Builds an expected event name: for id 7 and suffix s it is the prefix, then "7_", then s.
     */
    private static String event(int id, String suffix) {
        return AnalyticsKeys.eventPrefix + id + "_" + suffix;
    }

    /**
     * A HashMap keeps null values, so an expected map can hold a key whose value is absent.
     */
    private static Map<String, Object> params(Object id, Object label, Object value, Object duration, Object path) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsKeys.idKey, id);
        params.put(AnalyticsKeys.labelKey, label);
        params.put(AnalyticsKeys.valueKey, value);
        params.put(AnalyticsKeys.durationKey, duration);
        params.put(AnalyticsKeys.pathKey, path);
        return params;
    }

    @Test
    public void eachNotificationEventReachesAnalyticsWithItsParams() throws Exception {
        Intent intent = new Intent().putExtra(SugameNotification.EXTRA_ID, 7)
                .putExtra(SugameNotification.EXTRA_LABEL, "daily").putExtra(SugameNotification.EXTRA_VALUE, "gift")
                .putExtra(SugameNotification.EXTRA_DURATION, 30L).putExtra(SugameNotification.EXTRA_PATH, "/home");
        Map<String, Object> full = params(7, "daily", "gift", 30L, "/home");
        AnalyticsEvents.logSendEvent(7, intent);
        AnalyticsEvents.logGroupIntentEvent(7, intent);
        AnalyticsEvents.logOpenEvent(7, intent);
        AnalyticsEvents.logDismissEvent(7, intent);
        AnalyticsEvents.logClickEvent(7);
        AnalyticsEvents.logJsonEvent(7, new JSONObject().put(SugameNotification.EXTRA_ID, 7)
                .put(SugameNotification.EXTRA_LABEL, "daily").put(SugameNotification.EXTRA_VALUE, "gift")
                .put(SugameNotification.EXTRA_DURATION, 30L).put(SugameNotification.EXTRA_PATH, "/home"));
        // Expected lines are in call order. The group-intent call logs under receivedSuffix, and
        // the click call carries no params, so its map prints as null. The JSON call yields the
        // same params as the intent.
        assertEquals(List.of(
                event(7, AnalyticsKeys.sendEventSuffix) + " " + full,
                event(7, AnalyticsKeys.receivedSuffix) + " " + full,
                event(7, AnalyticsKeys.openSuffix) + " " + full,
                event(7, AnalyticsKeys.dismissSuffix) + " " + full,
                event(7, AnalyticsKeys.clickSuffix) + " null",
                event(7, AnalyticsKeys.jsonSuffix) + " " + full), lines("SugameAnalytics"));
    }

    @Test
    public void absentExtrasTakeTheirDefaults() {
        // The maps are compared with equals, so value types count: the defaults must be the
        // Integer -1 and the Long 0L. An intent leaves absent strings null, while a JSONObject
        // gives empty strings.
        assertEquals(params(-1, null, null, 0L, null), AnalyticsEvents.extractIntentParams(new Intent()));
        assertEquals(params(-1, "", "", 0L, ""), AnalyticsEvents.extractJsonParams(new JSONObject()));
        assertNull(AnalyticsEvents.extractIntentParams(null));
        assertNull(AnalyticsEvents.extractJsonParams(null));
    }
}
