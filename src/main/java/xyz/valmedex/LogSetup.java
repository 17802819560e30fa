/*
 * Installs default logging, sending each line to Android's Log with tag "valmedex" as "logger:
 * message"; calling it twice adds a second appender and doubles every line.
 */
package xyz.valmedex;

public class LogSetup {

    /**
     * The default set-up: a started appender on the root logger.
     */
    public static void configure(LogContext context) {
        LogEncoder encoder = new LogEncoder();
        encoder.setContext(context);
        encoder.setPattern("%logger: %msg");
        encoder.start();
        LogAppender appender = new LogAppender();
        appender.setName("valmedex");
        appender.setContext(context);
        appender.setEncoder(encoder);
        appender.start();
        context.getRoot().addAppender(appender);
    }
}
