package xyz.valmedex;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes its lines through its appenders, or the root's when it has none, while its level (or the
 * root's when it has none) lets it. With no level set anywhere, every line passes.
 */
public class NamedLogger implements AppLogger {

    private final String name;
    private final LogContext context;
    private final List<LogAppender> appenders = new ArrayList<>();
    private LogLevel level;

    NamedLogger(String name, LogContext context) {
        this.name = name;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public synchronized void addAppender(LogAppender appender) {
        appenders.add(appender);
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    synchronized void clear() {
        level = null;
        appenders.clear();
    }

    @Override
    public boolean isEnabled() {
        LogLevel effective = level != null ? level : context.getRoot().level;
        return effective != LogLevel.OFF;
    }

    @Override
    public void log(String message) {
        if (!isEnabled()) {
            return;
        }
        List<LogAppender> targets;
        synchronized (this) {
            targets = new ArrayList<>(appenders);
        }
        if (targets.isEmpty()) {
            NamedLogger root = context.getRoot();
            synchronized (root) {
                targets = new ArrayList<>(root.appenders);
            }
        }
        for (LogAppender appender : targets) {
            appender.append(this, message);
        }
    }
}
