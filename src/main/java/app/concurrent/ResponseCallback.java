/*
 * Callback that receives either a response object, which may throw TException, or an integer
 * result code.
 */
package app.concurrent;

import org.apache.thrift.TException;

public interface ResponseCallback
{

    public void onResponse(Object obj)
        throws TException;

    public void onResultCode(int i);
}
