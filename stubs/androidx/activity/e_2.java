// Stand-in for androidx.activity's obfuscated ComponentActivity runnable: kind 1 is the activity's own back handling.
package androidx.activity;

public final class e_2 implements Runnable {
    private final ComponentActivity activity;
    private final int kind;

    public e_2(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
