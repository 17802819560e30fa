/*
 * Runs an action once at a view's next pre-draw: the listener removes itself before the action, so
 * a redraw the action causes does not repeat it, and returns true so the draw goes on.
 */
package xyz.valmedex;

import android.view.View;
import android.view.ViewTreeObserver;

public class PreDrawListeners {

    /**
     * Runs the action at the view's next pre-draw, once.
     */
    public static void runOnce(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }
}
