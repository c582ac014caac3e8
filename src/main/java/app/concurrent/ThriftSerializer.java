/*
 * Converts lists of ServiceDescription to and from Thrift binary bytes shaped as a
 * ServiceDescriptionList struct. decode reads through a new stream transport under decodeLock and
 * returns the struct's services list. encode writes the struct by hand into the shared
 * serializer's buffer and protocol under encodeLock, then copies the bytes out. Encoding and
 * decoding use separate locks, so they can run at the same time.
 */
package app.concurrent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.thrift.protocol.TProtocol;
import core.ServiceDescription;
import core.ServiceDescriptionList;
import deserializer.Deserializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.TException;
import serializer.Serializer;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocolFactory;

public abstract class ThriftSerializer
{
    public static final ReentrantLock encodeLock = new ReentrantLock();
    public static final ReentrantLock decodeLock = new ReentrantLock();
    public static final Serializer encoder = new Serializer(new TBinaryProtocol.Factory());
    public static final Deserializer decoder = new Deserializer(new TBinaryProtocol.Factory());

    public static List decode(byte data[])
        throws TException, IOException
    {
        ServiceDescriptionList dataSet = new ServiceDescriptionList();
        // Serializes use of the shared decoder's protocol factory across threads.
        decodeLock.lock();
        try
        {
            dataSet.read(((TProtocolFactory)decoder.protocolFactory).getProtocol(new TIOStreamTransport(new ByteArrayInputStream(data))));
        }
        finally
        {
            decodeLock.unlock();
        }

		return dataSet.services;
    }

    public static byte[] encode(List list)
        throws TException
    {
        ReentrantLock reentrantlock = encodeLock;
        reentrantlock.lock();
        try
        {
            Serializer encoder = ThriftSerializer.encoder;
            ByteArrayOutputStream bytearrayoutputstream = (ByteArrayOutputStream)encoder.buffer;
            // The shared buffer must be cleared first, or bytes from the previous call would
            // precede this struct.
            bytearrayoutputstream.reset();
            TProtocol protocol = (TProtocol)encoder.protocol;
            protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // A null list writes a struct with no fields, only the stop marker, which decodes back
            // as an empty struct.
            if(list != null)
            {
            	protocol.writeFieldBegin(ServiceDescriptionList.SERVICES_FIELD);
            	// Element type 12 is Thrift's struct type. The count comes from list.size(), and
            	// an element that is not a ServiceDescription throws ClassCastException in the
            	// middle of the write.
            	protocol.writeListBegin(new TList((byte)12, list.size()));
            	for (Object aList : list){
            		ServiceDescription service = (ServiceDescription) aList;
            		service.write(protocol);
            	}

                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            // toByteArray returns a copy, so the result stays valid after the buffer is reset by
            // the next call.
            return ((ByteArrayOutputStream)encoder.buffer).toByteArray();
        }
        finally
        {
            reentrantlock.unlock();
        }
    }
}
