/*
 * A Thrift transport exception that keeps its numeric error code both in the superclass and in the
 * public type field. Each of the four constructors sets both from the same argument, with an
 * optional message, cause or both.
 */
package net;

import org.apache.thrift.transport.TTransportException;

/** WhisperLink transport failure with its error code (414, 601-605, 650, 699, 1001-1013 ...). */
public class ConnectionException extends TTransportException {
    public int type;

    public ConnectionException(int type) {
        super(type);
        this.type = type;
    }

    public ConnectionException(int type, String message) {
        super(type, message);
        this.type = type;
    }

    public ConnectionException(int type, Throwable cause) {
        super(type, cause);
        this.type = type;
    }

    public ConnectionException(int type, String message, Throwable cause) {
        super(type, message, cause);
        this.type = type;
    }
}
