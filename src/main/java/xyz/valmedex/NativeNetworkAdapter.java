/*
 * Marks an Ad as a native network adapter; it adds no methods.
 */
package xyz.valmedex;

public interface NativeNetworkAdapter extends Ad {
}
