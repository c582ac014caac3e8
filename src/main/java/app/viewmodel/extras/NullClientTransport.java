/*
 * CacheTransportFactory hands out this transport as its client transport, with the trace id stored
 * as address.
 */
package app.viewmodel.extras;

import java.util.Hashtable;

import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

/**
 * A placeholder client. It always reports open, open and close do nothing, and any read or write
 * throws TTransportException.
 */
public final class NullClientTransport extends TTransport {
    public static final Hashtable registry = new Hashtable();
    /**
     * Holds the string given to the constructor; nothing else in this class reads it.
     */
    public final String address;

    @Override
    public final void close() {
    }

    @Override
    public final boolean isOpen() {
        return true;
    }

    public NullClientTransport(String addr) {
        this.address = addr;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws TTransportException {
        throw new TTransportException("Should not be read!!");
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws TTransportException {
        throw new TTransportException("Should not be written to!!");
    }

    @Override
    public final void open() {
    }
}
