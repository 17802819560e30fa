/*
 * Queues messages for Unity GameObjects and delivers them through UnityPlayer.UnitySendMessage
 * only while the activity is resumed. Lifecycle methods set static flags; onResume and onStart
 * drain the queue, and sendMessage drains it right after enqueuing when already resumed, so
 * messages sent while paused wait and then go out in the order they were sent. All state is static
 * and shared by every activity that calls in. The two lookup methods find a UnityPlayer held in a
 * field of the activity.
 */
package xyz.valmedex;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.LinkedList;

public class UnityBridge {

    private static boolean resumed;

    static class PendingMessage {

        private final String gameObject;
        private final String methodName;
        private final String message;

        private PendingMessage(String gameObject, String methodName, String message) {
            this.gameObject = gameObject;
            this.methodName = methodName;
            this.message = message;
        }
    }

    private static boolean started;

    private static final LinkedList<PendingMessage> pendingMessages = new LinkedList<PendingMessage>();

    public static void onPause(Activity activity) {
        resumed = false;
    }

    public static void onResume(Activity activity) {
        resumed = true;
        flushPending();
    }

    /**
     * Only fields declared on the activity's own runtime class are scanned, not inherited ones,
     * and the type must be UnityPlayer exactly, not a subclass.
     */
    public static boolean hasUnityPlayer(Activity activity) {
        try {
            Field[] fields = activity.getClass().getDeclaredFields();
            for (Field field : fields) {
                Class<?> type = field.getType();
                if (type == UnityPlayer.class) {
                    return true;
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Returns the value of the first matching field, which may itself be null, or null when no
     * field matches or reading it fails.
     */
    public static UnityPlayer getUnityPlayer(Activity activity) {
        try {
            Field[] fields = activity.getClass().getDeclaredFields();
            for (Field field : fields) {
                Class<?> type = field.getType();
                if (type == UnityPlayer.class) {
                    field.setAccessible(true);
                    return (UnityPlayer) field.get(activity);
                }
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Does nothing while paused; otherwise polls until the queue is empty.
     */
    public static void flushPending() {
        if (!resumed) {
            return;
        }

        while (true) {
            PendingMessage message = pendingMessages.poll();
            if (message == null) {
                return;
            }
            UnityPlayer
                    .UnitySendMessage(message.gameObject, message.methodName, message.message);
        }
    }

    /**
     * The message is always queued first, so it keeps its place behind older messages held while
     * paused; the loop that follows delivers the whole queue.
     */
    public static void sendMessage(String gameObject, String methodName, String message) {
        pendingMessages.offer(new PendingMessage(gameObject, methodName, message));

        if (!resumed) {
            return;
        }

        while (true) {
            PendingMessage pendingMessage = pendingMessages.poll();
            if (pendingMessage == null) {
                return;
            }
            UnityPlayer.UnitySendMessage(
                    pendingMessage.gameObject, pendingMessage.methodName,
                    pendingMessage.message);
        }
    }

    /**
     * Sets started and flushes, but the flush still delivers nothing unless onResume has run.
     */
    public static void onStart(Activity activity) {
        started = true;
        flushPending();
    }

    public static void onStop(Activity activity) {
        started = false;

    }
}
