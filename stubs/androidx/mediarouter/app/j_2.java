// Stand-in for mediarouter's shrunk dialog runnable, posted 500 ms after a route volume slider is let go: built for a route dialog (s_2), it releases the dialog's held route; for any other owner it does nothing.
package androidx.mediarouter.app;

public class j_2 implements Runnable {
    private final s_2 dialog;

    public j_2(Object owner, int kind) {
        dialog = owner instanceof s_2 ? (s_2) owner : null;
    }

    @Override
    public void run() {
        if (dialog != null) dialog.O = null;
    }
}
