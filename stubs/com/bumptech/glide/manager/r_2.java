// Stand-in for Glide's manager.r_2, an R8-merged Runnable: owner and kind; kind 19 (the app-open ad's tracker) is never run.
package com.bumptech.glide.manager;

public final class r_2 implements Runnable {
    public final Object owner;
    public final int kind;
    /** The future a completer sets (CallbackToFutureAdapter's completer). */
    public Object d;

    public r_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
