package xyz.valmedex;

/**
 * Formats a line by its pattern: %logger is the logger's name, %msg the message.
 */
public class LogEncoder {

    private LogContext context;
    private String pattern = "";
    private boolean started;

    public void setContext(LogContext context) {
        this.context = context;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void start() {
        started = true;
    }

    /**
     * Before start the message passes as it is.
     */
    String encode(NamedLogger logger, String message) {
        if (!started) {
            return message;
        }
        return pattern.replace("%logger", logger.getName()).replace("%msg", String.valueOf(message));
    }
}
