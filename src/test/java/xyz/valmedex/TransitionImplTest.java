/*
 * Exercises the concrete helpers of TransitionImpl on real views in a Robolectric activity,
 * through a subclass whose abstract operations do nothing. Each test builds detached views or a
 * small FrameLayout tree, calls the helpers and reads the views' transition names back. Renaming
 * that the helpers defer is triggered by calling dispatchOnPreDraw on the root's ViewTreeObserver
 * by hand, so a test can check names both before and after the next frame.
 */
package xyz.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionImplTest {

    /**
     * A caller's transitions, of which only the helpers run here.
     */
    static class Transitions extends TransitionImpl {
        public boolean isSupported(Object transition) { return false; }
        public Object cloneTransition(Object transition) { return null; }
        public Object wrapTransition(Object transition) { return null; }
        public Object mergeTransitions(Object a, Object b, Object shared) { return null; }
        public void configureTransitions(Object enter, Object enterViews, ArrayList<View> entering, Object exit,
                                         ArrayList<View> exitViews, Object overlay, ArrayList<View> exiting) { }
        public void addTarget(Object transition, View target) { }
        public void setTargets(Object transition, View source, ArrayList<View> targets) { }
        public void addTargets(Object transition, View source, ArrayList<View> targets) { }
        public void excludeTargets(Object transition, ArrayList<View> targets) { }
        public void setEpicenterView(Object transition, View view) { }
        public void setEpicenterRect(Object transition, Rect rect) { }
        public Object joinTransitions(Object a, Object b, Object shared) { return null; }
        public void setEpicenter(Object transition, View epicenter) { }
        public void beginTransition(ViewGroup sceneRoot, Object transition) { }
        public void swapTargets(Object set, ArrayList<View> oldViews, ArrayList<View> newViews) { }
        public void replaceTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets) { }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity. setup()
     * creates and resumes it, and the views here use it only as their Context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Transitions transitions = new Transitions();

    /**
     * Makes a view with no parent that carries the given transition name; a null name gives an
     * unnamed view, as in namesAreMappedAtTheNextPreDraw.
     */
    private View named(String name) {
        View view = new View(activity);
        view.setTransitionName(name);
        return view;
    }

    /**
     * Lists transition names in view order and keeps nulls, so assertions can compare against
     * Arrays.asList(null, ...).
     */
    private static List<String> names(List<View> views) {
        List<String> names = new ArrayList<>();
        for (View view : views) names.add(view.getTransitionName());
        return names;
    }

    @Test
    public void sharedElementNamesAreSwappedAndRestoredAtTheNextPreDraw() {
        FrameLayout root = new FrameLayout(activity);
        ArrayList<View> out = new ArrayList<>(List.of(named("hero"), named("title")));
        ArrayList<View> in = new ArrayList<>(List.of(named("big"), named("caption")));
        // captureTransitionNames is expected to return the names in list order and, as the next
        // assertion checks, to clear each view's name to null.
        ArrayList<String> inNames = transitions.captureTransitionNames(in);
        assertEquals(List.of("big", "caption"), inNames);
        assertEquals(java.util.Arrays.asList(null, null), names(in));

        // The map pairs outgoing names with incoming ones: "hero" to "caption" and "title" to
        // "big". The outgoing views lose their names, and each incoming view takes the outgoing
        // name mapped to its captured name, so "big" gets "title" and "caption" gets "hero".
        transitions.swapSharedElements(root, out, in, inNames, Map.of("hero", "caption", "title", "big"));
        assertEquals(java.util.Arrays.asList(null, null), names(out));
        assertEquals(List.of("title", "hero"), names(in));
        // Runs root's pre-draw listeners by hand. The swap's listener is expected to give the
        // outgoing views their names back and the incoming views the names captured earlier.
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(List.of("hero", "title"), names(out));
        assertEquals(List.of("big", "caption"), names(in));
        // Once only.
        in.get(0).setTransitionName("moved");
        // If the swap's listener were still registered, this second dispatch would set in.get(0)
        // back to "big". Keeping "moved" shows the listener unregisters after its first run.
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals("moved", in.get(0).getTransitionName());
    }

    @Test
    public void namesAreMappedAtTheNextPreDraw() {
        FrameLayout root = new FrameLayout(activity);
        ArrayList<View> views = new ArrayList<>(List.of(named("a"), named("b"), named(null)));
        Map<String, String> overrides = new HashMap<>(Map.of("x", "a"));
        // Each call is expected to defer its renaming to root's next pre-draw. Restore is
        // registered first, and the expected list assumes it runs first.
        transitions.restoreViewNames(root, views, overrides);
        transitions.applyViewNames(root, views, new HashMap<>(Map.of("x", "y")));
        root.getViewTreeObserver().dispatchOnPreDraw();
        // restore maps "a" back to its key "x" and "b" to nothing; apply then maps "x" on to "y".
        assertEquals(java.util.Arrays.asList("y", null, null), names(views));
        // "z" is neither a key nor a value in overrides, so findKey is expected to give null.
        assertNull(TransitionImpl.findKey(overrides, "z"));
    }

    @Test
    public void visibleAndNamedViewsAreCollectedAndATreeAddedOnce() {
        // The tree is root holding leaf, a GONE view and a transition group. The group holds one
        // named child and has no name itself.
        FrameLayout root = new FrameLayout(activity);
        FrameLayout group = new FrameLayout(activity);
        group.setTransitionGroup(true);
        group.addView(named("inner"));
        View hidden = named("hidden");
        hidden.setVisibility(View.GONE);
        View leaf = named("leaf");
        root.addView(leaf);
        root.addView(hidden);
        root.addView(group);

        ArrayList<View> visible = new ArrayList<>();
        transitions.collectVisibleViews(visible, root);
        // The GONE view is left out and the transition group is taken whole, without its child, in
        // child order; root itself is not in the list.
        assertEquals(List.of(leaf, group), visible);

        Map<String, View> byName = new HashMap<>();
        transitions.collectNamedViews(byName, root);
        // Named views are gathered through the transition group down to "inner". The GONE view's
        // name is absent, and unnamed views give no key.
        assertEquals(java.util.Set.of("leaf", "inner"), byName.keySet());

        List<View> tree = new ArrayList<>();
        // The first call adds root and its four descendants (leaf, hidden, group, inner), giving
        // 5. The second call on root and the call on leaf add nothing, so views already in the
        // list are skipped.
        TransitionImpl.addViewTree(tree, root);
        TransitionImpl.addViewTree(tree, root);
        TransitionImpl.addViewTree(tree, leaf);
        assertEquals(5, tree.size());
    }
}
