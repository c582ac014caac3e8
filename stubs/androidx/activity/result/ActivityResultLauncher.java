// Stand-in for androidx.activity ActivityResultLauncher: starts the request registered with an activity.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
