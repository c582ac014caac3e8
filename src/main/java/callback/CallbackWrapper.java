package callback;

/** Wraps a provider object. */
public final class CallbackWrapper {
    public final Object delegate;

    public CallbackWrapper(Object delegate) {
        this.delegate = delegate;
    }
}
