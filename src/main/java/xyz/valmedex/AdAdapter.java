/*
 * Ad subtype with no members of its own, used as an adapter type.
 */
package xyz.valmedex;

public interface AdAdapter extends Ad {
}
