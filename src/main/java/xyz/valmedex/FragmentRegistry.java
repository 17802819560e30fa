/*
 * Declares an abstract registry of support-library fragments: callers start a change through
 * beginChange, look fragments up by name or list them all, pop back to an id with flags, ask
 * whether it is frozen or has pending work, and dump its state to a writer. All of this behavior
 * comes from subclasses.
 */
package xyz.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentRegistry {

    /**
     * A single-method task type that takes no arguments and returns nothing.
     */
    public static interface PendingAction {
        public void run();
    }

    /**
     * Every lifecycle hook is an empty method, so a subclass overrides only the events it needs;
     * each hook receives the registry as well as the fragment, so one callbacks object can serve
     * several registries.
     */
    public static abstract class FragmentCallbacks {

        public void onFragmentPreAttached(FragmentRegistry fm, Fragment f, Context context) {
        }

        public void onFragmentAttached(FragmentRegistry fm, Fragment f, Context context) {
        }

        public void onFragmentPreCreated(FragmentRegistry fm, Fragment f, Bundle savedInstanceState) {
        }

        public void onFragmentCreated(FragmentRegistry fm, Fragment f, Bundle savedInstanceState) {
        }

        public void onFragmentActivityCreated(FragmentRegistry fm, Fragment f, Bundle savedInstanceState) {
        }

        public void onFragmentViewCreated(FragmentRegistry fm, Fragment f, View v, Bundle savedInstanceState) {
        }

        public void onFragmentStarted(FragmentRegistry fm, Fragment f) {
        }

        public void onFragmentResumed(FragmentRegistry fm, Fragment f) {
        }

        public void onFragmentPaused(FragmentRegistry fm, Fragment f) {
        }

        public void onFragmentStopped(FragmentRegistry fm, Fragment f) {
        }

        public void onFragmentSaveState(FragmentRegistry fm, Fragment f, Bundle outState) {
        }

        public void onFragmentViewDestroyed(FragmentRegistry fm, Fragment f) {
        }

        public void onFragmentDestroyed(FragmentRegistry fm, Fragment f) {
        }

        public void onFragmentDetached(FragmentRegistry fm, Fragment f) {
        }
    }

    public abstract FragmentChange beginChange();

    public abstract boolean isFrozen();

    public abstract Fragment findFragment(String name);

    public abstract void popTo(int id, int flags);

    public abstract List<Fragment> getFragmentList();

    public abstract boolean hasPendingWork();

    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);
}
