/*
 * Stand-in for the game's notification service: the names of the extras its intents carry.
 */
package com.sugame.unity.notification;

public class SugameNotification {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_LABEL = "label";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_DURATION = "duration";
    public static final String EXTRA_PATH = "path";
}
