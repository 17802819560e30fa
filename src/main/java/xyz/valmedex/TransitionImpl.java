/*
 * Abstract adapter over transition objects typed as Object; subclasses supply the transition work.
 * Shared helpers here gather visible or named views recursively and rename shared elements for a
 * transition. Names are cleared, swapped or remapped immediately or inside a Runnable that
 * PreDrawListeners.runOnce schedules on the scene root, and the swapped names are put back the
 * same way.
 */
package xyz.valmedex;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TransitionImpl {

	public abstract boolean isSupported(Object transition);

	public abstract Object cloneTransition(Object transition);

	public abstract Object wrapTransition(Object transition);

	public abstract Object mergeTransitions(Object transition1, Object transition2,
	                                        Object sharedElementTransition);

	public abstract void configureTransitions(Object enterTransition, Object enterViews,
	                                          ArrayList<View> enteringViews,
	                                          Object exitTransition, ArrayList<View> exitViews, Object overlayViews,
	                                          ArrayList<View> exitingViews);

	public abstract void addTarget(Object transition, View target);

	public abstract void setTargets(Object transition, View sourceTransition,
	                                ArrayList<View> targets);

	public abstract void addTargets(Object transition, View sourceTransition,
	                                ArrayList<View> targets);

	/**
	 * Returns each view's name in list order and clears it on the view, leaving this list as the
	 * only record of the names.
	 */
	ArrayList<String> captureTransitionNames(ArrayList<View> views) {
		final ArrayList<String> names = new ArrayList<String>();
		final int viewCount = views.size();
		for (int i = 0; i < viewCount; i++) {
			View view = views.get(i);
			names.add(ViewUtils.getTransitionName(view));
			ViewUtils.setTransitionName(view, null);
		}
		return names;
	}

	/**
	 * Fills epicenter with the view's screen rectangle: at location (10, 20) with size 100x50 it
	 * becomes (10, 20, 110, 70).
	 */
	protected void getBoundsOnScreen(View view, Rect epicenter) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(),
		              loc[1] + view.getHeight());
	}

	public abstract void excludeTargets(Object transition, ArrayList<View> targets);

	public abstract void setEpicenterView(Object transition, View view);

	public abstract void setEpicenterRect(Object transition, Rect rect);

	public abstract Object joinTransitions(Object transition1, Object transition2,
	                                       Object sharedElementTransition);

	public abstract void setEpicenter(Object transition, View epicenter);

	/**
	 * Invisible views are skipped along with their subtrees. A transition group is added whole,
	 * and other groups add only their descendants.
	 */
	void collectVisibleViews(ArrayList<View> views, View view) {
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) view;

				if (ViewGroupUtils.isTransitionGroup(vg)) {
					views.add(view);
					return;
				}

				int count = vg.getChildCount();
				for (int i = 0; i < count; i++) {
					collectVisibleViews(views, vg.getChildAt(i));
				}
			} else {
				views.add(view);
			}
		}
	}

	/**
	 * Unlike collectVisibleViews, named views are recorded and their children still visited; a
	 * later duplicate name overwrites the earlier entry.
	 */
	void collectNamedViews(Map<String, View> nameMap, View view) {
		if (view.getVisibility() == View.VISIBLE) {
			String name = ViewUtils.getTransitionName(view);
			if (name != null) {
				nameMap.put(name, view);
			}

			if (view instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) view;
				int count = vg.getChildCount();
				for (int i = 0; i < count; i++) {
					collectNamedViews(nameMap, vg.getChildAt(i));
				}
			}
		}
	}

	/**
	 * The count comes from sharedElementsIn, but sharedElementsOut and inNames are read at the
	 * same indices, so all three need that many entries.
	 */
	void swapSharedElements(View sceneRoot, final ArrayList<View> sharedElementsOut,
	                        final ArrayList<View> sharedElementsIn,
	                        final ArrayList<String> inNames, Map<String, String> map) {
		final int viewCount = sharedElementsIn.size();
		final ArrayList<String> outNames = new ArrayList<String>();
		for (int i = 0; i < viewCount; i++) {
			View view = sharedElementsOut.get(i);
			String name = ViewUtils.getTransitionName(view);
			// Null names are still recorded so outNames stays index-aligned with sharedElementsOut
			// for the restore.
			outNames.add(name);
			if (name != null) {
				ViewUtils.setTransitionName(view, null);
				String inName = map.get(name);
				for (int j = 0; j < viewCount; j++) {
					// With map {"a" -> "b"}, the first incoming view originally named "b" takes
					// the name "a".
					if (inName.equals(inNames.get(j))) {
						View inView = sharedElementsIn.get(j);
						ViewUtils.setTransitionName(inView, name);
						break;
					}
				}
			}
		}

		final Runnable r = new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < viewCount; i++) {
					ViewUtils.setTransitionName(sharedElementsIn.get(i), inNames.get(i));
					ViewUtils.setTransitionName(sharedElementsOut.get(i), outNames.get(i));
				}
			}
		};

		PreDrawListeners.runOnce(sceneRoot, r);
	}

	/**
	 * Maps each current name back to its key in nameOverrides; a name with no matching value
	 * becomes null, and unnamed views are untouched.
	 */
	void restoreViewNames(View sceneRoot, final ArrayList<View> views,
	                      final Map<String, String> nameOverrides) {
		PreDrawListeners.runOnce(sceneRoot, new Runnable() {
			@Override
			public void run() {
				int count = views.size();
				for (int i = 0; i < count; i++) {
					View view = views.get(i);
					String name = ViewUtils.getTransitionName(view);
					if (name != null) {
						ViewUtils.setTransitionName(view, findKey(nameOverrides, name));
					}
				}
			}
		});
	}

	public abstract void beginTransition(ViewGroup sceneRoot, Object transition);

	/**
	 * Linear reverse lookup; if several keys share the value, the first in iteration order wins;
	 * null if none match.
	 */
	static String findKey(Map<String, String> map, String value) {
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (value.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}

	public abstract void swapTargets(Object transitionSet, ArrayList<View> oldViews,
	                                 ArrayList<View> newViews);

	public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets,
	                                    ArrayList<View> newTargets);

	/**
	 * A name with no entry in nameOverrides leaves the view with a null name.
	 */
	void applyViewNames(ViewGroup hostView, final ArrayList<View> views,
	                    final Map<String, String> nameOverrides) {

		PreDrawListeners.runOnce(hostView, new Runnable() {
			@Override
			public void run() {
				int count = views.size();
				for (int i = 0; i < count; i++) {
					View view = views.get(i);
					String name = ViewUtils.getTransitionName(view);
					ViewUtils.setTransitionName(view, nameOverrides.get(name));
				}
			}
		});
	}

	/**
	 * Appends the view and its descendants breadth-first, using the list from start onward as the
	 * queue. A view already listed before start stops the call, and such a child is skipped along
	 * with its subtree.
	 */
	protected static void addViewTree(List<View> list, View view) {
		final int start = list.size();

		if (containsBefore(list, view, start)) {
			return; // This view has already been added
		}

		list.add(view);

		for (int index = start; index < list.size(); index++) {
			View v = list.get(index);

			if (v instanceof ViewGroup) {
				ViewGroup parent = ((ViewGroup) v);
				int numberOfChildren = parent.getChildCount();

				for (int i = 0; i < numberOfChildren; ++i) {
					View child = parent.getChildAt(i);
					if (!containsBefore(list, child, start)) {
						list.add(child);
					}
				}
			}
		}
	}

	/**
	 * Compares by identity over indices below start only.
	 */
	private static boolean containsBefore(List<View> list, View view, int start) {
		for (int i = 0; i < start; i++) {
			if (list.get(i) == view) {
				return true;
			}
		}
		return false;
	}

	protected static boolean isNullOrEmpty(List list) {
		return list == null || list.isEmpty();
	}
}
