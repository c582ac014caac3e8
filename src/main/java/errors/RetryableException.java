package errors;

/** A connection failure worth another attempt; cause is the failure itself. */
public final class RetryableException extends Exception {
    public final Exception cause;

    public RetryableException(Exception cause) {
        super(cause);
        this.cause = cause;
    }
}
