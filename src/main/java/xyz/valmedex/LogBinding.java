/*
 * A single shared instance whose getFactory returns the LogContext held by Loggers.
 */
package xyz.valmedex;

public class LogBinding {

    private static final LogBinding INSTANCE = new LogBinding();

    public static LogBinding getInstance() {
        return INSTANCE;
    }

    public LogContext getFactory() {
        return Loggers.getLoggerFactory();
    }
}
