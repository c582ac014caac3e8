// Stand-in for the RxJava plugin hook bundled under Glide's obfuscated f_2: hands an undeliverable error to the thread's handler.
package com.bumptech.glide;

public final class f_2 {
    public static void I(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
