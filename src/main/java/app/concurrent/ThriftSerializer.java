package app.concurrent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import codec.ConnectionInfo;
import core.ServiceDescription;
import core.ServiceDescriptionList;
import deserializer.Deserializer;
import protocols.DefaultProtocolFactory;
import rpc.ProtocolException;
import serializer.Serializer;
import streams.StreamTransport;
import wireformat.ListHeader;
import wireformat.ProtocolFactory;

public abstract class ThriftSerializer
{
    public static final ReentrantLock encodeLock = new ReentrantLock();
    public static final ReentrantLock decodeLock = new ReentrantLock();
    public static final Serializer encoder = new Serializer(new DefaultProtocolFactory());
    public static final Deserializer decoder = new Deserializer(new DefaultProtocolFactory());

    public static List decode(byte data[])
        throws ProtocolException, IOException
    {
        ServiceDescriptionList dataSet = new ServiceDescriptionList();
        decodeLock.lock();
        try
        {
            dataSet.read(((ProtocolFactory)decoder.protocolFactory).getProtocol(new StreamTransport(new ByteArrayInputStream(data))));
        }
        finally
        {
            decodeLock.unlock();
        }

		return dataSet.services;
    }

    public static byte[] encode(List list)
        throws ProtocolException
    {
        ReentrantLock reentrantlock = encodeLock;
        reentrantlock.lock();
        try
        {
            Serializer encoder = ThriftSerializer.encoder;
            ByteArrayOutputStream bytearrayoutputstream = (ByteArrayOutputStream)encoder.buffer;
            bytearrayoutputstream.reset();
            ConnectionInfo protocol = (ConnectionInfo)encoder.protocol;
            protocol.writeStructBegin();
            if(list != null)
            {
            	protocol.writeFieldBegin(ServiceDescriptionList.SERVICES_FIELD);
            	protocol.writeListBegin(new ListHeader((byte)12, list.size()));
            	for (Object aList : list){
            		ServiceDescription service = (ServiceDescription) aList;
            		service.write(protocol);
            	}

                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            return ((ByteArrayOutputStream)encoder.buffer).toByteArray();
        }
        finally
        {
            reentrantlock.unlock();
        }
    }
}
