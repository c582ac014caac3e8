/*
 * Levels for EventLogger, which prints DEBUG and NONE as INFO.
 */
package logging;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR, NONE
}
