/*
 * Defines the common contract for transport factories: options, name, caching flag and start and
 * stop, with availability defaulting to true.
 */
package app.viewmodel.extras;

public interface TransportBase extends Comparable {
    TransportOptions getOptions();
    boolean isCacheable();
    String getName();

    void start();
    void stop();

    default boolean isAvailable() {
        return true;
    }
}
