package core;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/** An endpoint discovery callback: told of the services matching its filter. */
public interface EndpointListener {
    void servicesUpdate(Map filter, List discoveryResults) throws TException;

    void refreshComplete(Map filter) throws TException;
}
