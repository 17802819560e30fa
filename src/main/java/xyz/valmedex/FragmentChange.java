package xyz.valmedex;

/**
 * A change to the fragments of a FragmentRegistry, begun by beginChange.
 */
public abstract class FragmentChange {
}
