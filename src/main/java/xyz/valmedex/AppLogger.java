/*
 * Logging interface; NamedLogger implements it and checks isEnabled before writing.
 */
package xyz.valmedex;

public interface AppLogger {

    boolean isEnabled();

    void log(String message);
}
