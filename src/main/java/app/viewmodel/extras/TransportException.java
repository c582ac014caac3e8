package app.viewmodel.extras;

import rpc.RpcException;

/**
 * Wraps any exception as an RpcException, so callers catch a single type.
 */
public final class TransportException extends RpcException {
    public TransportException(Exception e) {
        super(e);
    }
}
