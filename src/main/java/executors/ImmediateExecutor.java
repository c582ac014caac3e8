package executors;

import java.util.concurrent.Executor;

/** Runs each task at once on the caller's thread (Firebase's direct executor). */
public enum ImmediateExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
