package app.concurrent;

import rpc.ProtocolException;

public interface ResponseCallback
{

    public void onResponse(Object obj)
        throws ProtocolException;

    public void onResultCode(int i);
}
