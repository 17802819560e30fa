package xyz.valmedex;

import java.util.HashMap;
import java.util.Map;

/**
 * One NamedLogger per name. The logger named "" is the root, whose level and appenders serve every
 * logger that has none of its own.
 */
public class LogContext {

    private final Map<String, NamedLogger> loggers = new HashMap<>();

    public synchronized NamedLogger getLogger(String name) {
        NamedLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new NamedLogger(name, this);
            loggers.put(name, logger);
        }
        return logger;
    }

    NamedLogger getRoot() {
        return getLogger("");
    }

    /**
     * Clears every logger's level and appenders.
     */
    public synchronized void reset() {
        for (NamedLogger logger : loggers.values()) {
            logger.clear();
        }
    }
}
