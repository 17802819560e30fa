package xyz.valmedex;

import android.util.Log;

/**
 * Writes each encoded line to android.util.Log under its name as the tag, once started.
 */
public class LogAppender {

    private String name;
    private LogContext context;
    private LogEncoder encoder;
    private boolean started;

    public void setName(String name) {
        this.name = name;
    }

    public void setContext(LogContext context) {
        this.context = context;
    }

    public void setEncoder(LogEncoder encoder) {
        this.encoder = encoder;
    }

    public void start() {
        started = true;
    }

    void append(NamedLogger logger, String message) {
        if (!started) {
            return;
        }
        Log.i(name, encoder.encode(logger, message));
    }
}
