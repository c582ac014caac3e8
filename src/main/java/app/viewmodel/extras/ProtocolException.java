package app.viewmodel.extras;

import protocol.BaseProtocolException;

public final class ProtocolException extends BaseProtocolException {
    public final byte errorCode;

    public ProtocolException(String message, byte errorCode) {
        // The base code is always 0; the offending byte is kept in errorCode instead.
        super(message, 0);
        this.errorCode = errorCode;
    }
}
