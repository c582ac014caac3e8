package device.manager;

/** Whether the network is connected, and who is told when that changes. */
public final class ConnectivityState {
    public boolean connected;
    public Object listener;
}
