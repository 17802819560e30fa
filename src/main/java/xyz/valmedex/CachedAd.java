package xyz.valmedex;

/**
 * An ad whose network keeps it itself: the loader caches it before loading and never destroys it.
 */
public interface CachedAd extends Ad {
}
