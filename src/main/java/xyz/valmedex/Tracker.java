package xyz.valmedex;

/**
 * Logs the start and the outcome of each load of a placement.
 */
class Tracker {

    private static final AppLogger LOG = Loggers.getLogger(Tracker.class.getSimpleName());

    static void start(String key) {
        LOG.log("load " + key + " started");
    }

    static void finish(String key, int code, long ms) {
        LOG.log("load " + key + " failed with " + code + " in " + ms + " ms");
    }

    static void finish(String key, AdConfig2 item, long ms) {
        LOG.log("load " + key + " served " + item.getAdUnitId() + " in " + ms + " ms");
    }
}
