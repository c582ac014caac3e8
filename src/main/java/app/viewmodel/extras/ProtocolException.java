/*
 * A TProtocolException, always of type 0, that also carries one byte. HttpHeaderReader stores
 * there the unexpected first byte of a header.
 */
package app.viewmodel.extras;

import org.apache.thrift.protocol.TProtocolException;

public final class ProtocolException extends TProtocolException {
    public final byte errorCode;

    public ProtocolException(String message, byte errorCode) {
        super(0, message);
        this.errorCode = errorCode;
    }
}
