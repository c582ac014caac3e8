/*
 * Shared stateless source that gives each subscriber hg.c_2.INSTANCE and then completes at once
 * with no items; call() returns null.
 */
package app.reactive;

public final  class EmptySource extends bg.l_2 implements jg.g_2
{
    public static final EmptySource INSTANCE;

    public EmptySource() {
    }


    @Override
    public final void d(bg.n_2 observer)
    {
        observer.a(hg.c_2.INSTANCE);
        observer.onComplete();
    }

    @Override
    public final Object call()
    {
        return null;
    }

    static {
        INSTANCE = new EmptySource();
    }
}
