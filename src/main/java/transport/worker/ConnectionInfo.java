/*
 * Immutable value naming one live connection by device uuid, service id, connection id and
 * channel; a worker builds one when it starts and an equal one when it exits, to add it to and
 * then remove it from the server's list.
 */
package transport.worker;

public final class ConnectionInfo {


    public final String uuid;
    public final String serviceId;
    public final String connectionId;
    public final String channel;

    public ConnectionInfo(final String uuid, final String serviceId, final String
            connectionId, final String channel) {
        this.uuid = uuid;
        this.serviceId = serviceId;
        this.connectionId = connectionId;
        this.channel = channel;
    }

    /**
     * True when both are the same reference (including both null) or both are non-null and equal;
     * e.g. (null, null) gives true and ("a", null) gives false.
     */
    public static boolean equalsNullSafe(final String a, final String b) {
        return ((a == b) || ((a != null) && (b != null) && a.equals(b)));
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof ConnectionInfo)) return false;
        final ConnectionInfo other = (ConnectionInfo) obj;
        return (equalsNullSafe(this.uuid, other.uuid)
                && equalsNullSafe(this.serviceId, other.serviceId)
                && equalsNullSafe(this.connectionId, other.connectionId)
                && equalsNullSafe(this.channel, other.channel));
    }

    @Override
    public final String toString() {
        return String.format("ConnectionInfo: | UUID: %s | Service Id: %s | Connection Id: %s | Channel %s |",
                this.uuid, this.serviceId, this.connectionId, this.channel);
    }
}
