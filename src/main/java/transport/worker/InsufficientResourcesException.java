package transport.worker;

/** The server has no resources left for another connection (answered with 507). */
public final class InsufficientResourcesException extends Exception {
    public InsufficientResourcesException(String message) {
        super(message);
    }
}
