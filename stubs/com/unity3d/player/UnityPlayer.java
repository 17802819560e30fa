/*
 * Stand-in for Unity's player, which the game's engine provides: UnitySendMessage only logs the
 * message that would reach the named game object.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
