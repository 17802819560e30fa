/*
 * Passes through to the platform's ViewGroup.isTransitionGroup.
 */
package xyz.valmedex;

import android.view.ViewGroup;

public class ViewGroupUtils {

    public static boolean isTransitionGroup(ViewGroup group) {
        return group.isTransitionGroup();
    }
}
