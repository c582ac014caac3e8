/*
 * Base class for transports that decorate another TTransport. It leaves open to subclasses, as
 * BridgeTransport shows. When wrapped is null, close and flush do nothing and isOpen reports
 * false. The buffer methods, write, read and readAll call wrapped without that check, so they need
 * a non-null wrapped. read and readAll turn an END_OF_FILE error into -1.
 */
package app.viewmodel.extras;

import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

public abstract class WrappingTransport extends TTransport {
    public TTransport wrapped;

    public WrappingTransport(TTransport inner) {
        wrapped = inner;
    }

    @Override
    public void close() {
        if (wrapped == null) return;

        try {
            // Flushes first so buffered output reaches the inner transport before it closes. A
            // failed flush is swallowed so that close still runs.
            wrapped.flush();
        } catch (Exception e) {
        }
        wrapped.close();
    }

    @Override
    public final void consumeBuffer(int i) {
        wrapped.consumeBuffer(i);
    }

    @Override
    public void flush() throws TTransportException {
        if (wrapped == null) return;

        wrapped.flush();
    }

    @Override
    public final byte[] getBuffer() {
        return wrapped.getBuffer();
    }

    @Override
    public final int getBufferPosition() {
        return wrapped.getBufferPosition();
    }

    @Override
    public final int getBytesRemainingInBuffer() {
        return wrapped.getBytesRemainingInBuffer();
    }

    @Override
    public boolean isOpen() {
        if (wrapped == null) return false;

        return wrapped.isOpen();
    }

    @Override
    public int read(byte[] bytes, int i, int i2) throws TTransportException {
        try {
            return wrapped.read(bytes, i, i2);
        } catch (TTransportException e) {
            // A TTransportException of type END_OF_FILE is reported as end of stream (-1) instead of
            // being thrown. Every other type propagates.
            if (e.getType() == TTransportException.END_OF_FILE)
                return -1;

            // Any TTransportException type other than END_OF_FILE propagates unchanged.
            throw e;
        }
    }

    @Override
    public int readAll(byte[] bytes, int off, int i) throws TTransportException {
        try {
            return wrapped.readAll(bytes, off, i);
        } catch (TTransportException e) {
            // Same END_OF_FILE mapping as in read.
            if (e.getType() == TTransportException.END_OF_FILE)
                return -1;

            throw e;
        }
    }

    @Override
    public void write(byte[] bytes, int i, int i2) throws TTransportException {
        // Writes go straight through with no buffering or framing added at this level.
        wrapped.write(bytes, i, i2);
    }
}
