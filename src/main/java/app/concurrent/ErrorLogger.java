/*
 * Declares logging callbacks for exceptions and throwables at warning and error severity, plus
 * flush and shutdown hooks for the logger's lifecycle.
 */
package app.concurrent;

public interface ErrorLogger
{

    public void flush();

    public void shutdown();

    public void logWarningException(String s, String s1, Exception exception);

    public void logWarningThrowable(String s, String s1, Throwable throwable);

    public void logException(String s, String s1, Exception exception);

    public void logThrowable(String s, String s1, Throwable throwable);
}
