// Stand-in for mediarouter's shrunk dialog runnable: run 500 ms after a volume slider is let go, it releases the held route.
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
