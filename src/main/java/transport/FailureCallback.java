package transport;

/** Told when sending failed. */
public interface FailureCallback {
    void onFailure(Exception exception);
}
