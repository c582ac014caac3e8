// Stand-in for androidx.activity's obfuscated runnable that adds the back invoker observer on the main thread (kind 0).
package androidx.activity;

public final class r_2 implements Runnable {
    private final int kind;
    private final ComponentActivity activity;
    private final OnBackPressedDispatcher dispatcher;

    public r_2(int kind, ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        this.kind = kind;
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        activity.addObserverForBackInvoker(dispatcher);
    }
}
