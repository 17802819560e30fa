/*
 * OFF silences a logger; ALL, like having no level, lets every line through.
 */
package xyz.valmedex;

public enum LogLevel {
    ALL, OFF
}
