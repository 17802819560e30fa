/*
 * Banner adapter type returned by AdapterProvider; adds no members to Ad.
 */
package xyz.valmedex;

public interface BannerNetworkAdapter extends Ad {
}
