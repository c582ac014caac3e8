package app.timing;

import android.os.Handler;
import android.os.Looper;

/** Runs its task every interval on the main looper until cancelled. */
public final class RepeatingTimer {
    public final Runnable task;
    public final long intervalMillis;
    public boolean cancelled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RepeatingTimer(Runnable task, long intervalMillis) {
        this.task = task;
        this.intervalMillis = intervalMillis;
    }

    public void start() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cancelled) return;
                task.run();
                handler.postDelayed(this, intervalMillis);
            }
        }, intervalMillis);
    }
}
