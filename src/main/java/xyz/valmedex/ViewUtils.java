/*
 * Thin view helpers: transition names pass through to View, and two methods take views out of
 * their parents.
 */
package xyz.valmedex;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils {

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static void setTransitionName(View view, String name) {
        view.setTransitionName(name);
    }

    /**
     * Removes every child of the container but keep.
     */
    public static void clearContainer(ViewGroup container, View keep) {
        // Walks from the last child down so a removal never shifts a child not yet visited; a null
        // keep removes every child.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) != keep) {
                container.removeViewAt(i);
            }
        }
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
