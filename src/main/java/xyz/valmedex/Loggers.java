package xyz.valmedex;

public class Loggers {

    private static final LogContext CONTEXT = new LogContext();

    /**
     * The NamedLogger of that name in the process-wide context.
     */
    public static AppLogger getLogger(String name) {
        return CONTEXT.getLogger(name);
    }

    public static LogContext getLoggerFactory() {
        return CONTEXT;
    }
}
