/*
 * Holds one connection's settings and is built only by copying another instance. The copy
 * constructor rejects an invalid idle timeout, and label and listener stay writable after
 * construction.
 */
package app.concurrent;

import app.settings.EnumHelpers;

import core.Route;

public final class ConnectionOptions
{

    public String label;
    public final int bufferSize;
    public final int idleTimeoutMillis;
    public final Boolean secure;
    public final Boolean enabled;
    public final Boolean retryEnabled;
    public final int maxRetries;
    public Route listener;

    public ConnectionOptions(ConnectionOptions c)
    {
        enabled = c.enabled;
        retryEnabled = c.retryEnabled;
        label = c.label;
        secure = c.secure;
        maxRetries = c.maxRetries;
        idleTimeoutMillis = c.idleTimeoutMillis;
        bufferSize = c.bufferSize;
        listener = c.listener;
        // The check runs after every field is copied, so -1 is accepted and other negatives throw:
        // a source timeout of -5 throws, while 0 and -1 pass.
        if(idleTimeoutMillis < 0 && idleTimeoutMillis != -1)
            throw new IllegalArgumentException(EnumHelpers.concatInt("Invalid idle timeout value:", idleTimeoutMillis));
    }
}
