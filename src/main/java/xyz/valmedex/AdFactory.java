package xyz.valmedex;

/**
 * Hands PageLoader the ad for an item; the caller of PageLoader supplies it.
 */
public interface AdFactory {

    Ad create(String adUnitId, String label, String title, String host);
}
