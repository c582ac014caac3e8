package app.viewmodel.extras;

import org.apache.thrift.TException;

/**
 * Wraps any exception as an TException, so callers catch a single type.
 */
public final class TransportException extends TException {
    public TransportException(Exception e) {
        super(e);
    }
}
