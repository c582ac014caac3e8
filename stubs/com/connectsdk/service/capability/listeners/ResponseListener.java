// Stand-in for ConnectSDK ResponseListener: success or error of a TV command.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);
    void onError(ServiceCommandError error);
}
