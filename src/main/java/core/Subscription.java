/*
 * Names a callback registration by service description, device and channel, with value equality so
 * registrations can be compared and hashed.
 */
package core;

/** A callback registration: the callback service on a device, over a channel. */
public class Subscription {
    public ServiceDescription description;
    public Device device;
    public String channel;

    public Subscription() {
    }

    public Subscription(ServiceDescription description, Device device) {
        this.description = description;
        this.device = device;
    }

    public Subscription(Subscription o) {
        // Builds new description and device objects so the copy does not share them; null members
        // stay null.
        description = o.description == null ? null : new ServiceDescription(o.description);
        device = o.device == null ? null : new Device(o.device);
        channel = o.channel;
    }

    public boolean matches(Subscription o) {
        // Devices are compared by uuid only and descriptions by ServiceDescription.equals; all
        // three parts must match, with null matching null.
        return o != null && StringUtils.isEqual(description, o.description)
                && StringUtils.isEqual(device == null ? null : device.uuid, o.device == null ? null : o.device.uuid)
                && StringUtils.isEqual(channel, o.channel);
    }

    @Override
    public boolean equals(Object o) { return o instanceof Subscription && matches((Subscription) o); }

    /**
     * Hashes the same three parts that matches compares.
     */
    @Override
    public int hashCode() { return java.util.Objects.hash(description, device == null ? null : device.uuid, channel); }

    @Override
    public String toString() { return "Subscription(" + description + "," + device + "," + channel + ")"; }
}
