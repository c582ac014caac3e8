/*
 * Wraps a Runnable as a numbered task for TaskExecutor. TaskExecutor.enqueue fills in taskId, tag
 * and listener before the task runs. run tags the worker thread's name with "#id_suffix" and tells
 * the listener when the task starts. It then runs the delegate and logs any Exception without
 * rethrowing it. Finally it reports completion and restores the thread's old name.
 */
package app.concurrent;

import core.Log2;
import tracking.TaskListener;

public class ExecutorTask implements Runnable
{
    public int taskId;
    public String tag;
    public String threadNameSuffix;
    public TaskListener listener;
    public Runnable runnable;

    public ExecutorTask()
    {
    }

    public ExecutorTask(Runnable runnable)
    {
        this.runnable=null;
        this.runnable = runnable;
    }

    public ExecutorTask(int mode)
    {
        this.runnable=null;
        this.threadNameSuffix = "TUdpReader-Receive";
    }

    public ExecutorTask(Runnable runnable, String threadNameSuffix)
    {
        this.runnable=null;
        this.runnable = runnable;
        this.threadNameSuffix = threadNameSuffix;
    }

    /**
     * Does nothing here. It is called on each task left in TaskExecutor's pending list when
     * shutdown times out.
     */
    public void cancel()
    {
    }

    /**
     * The delegate may be null, as with the no-argument constructor, and then the task does
     * nothing. Subclasses can override this method.
     */
    public void runDelegate()
    {
        Runnable runnable = this.runnable;
        if(runnable != null) {
            runnable.run();
        }

    }

    /**
     * Example: a suffix of "io" gives "_io", and a null suffix gives "". The result is never null.
     */
    public final String buildThreadNameSuffix()
    {
        String suffix = this.threadNameSuffix;
        if(null == suffix) {
            suffix = "";
        } else {
            suffix = "_" + suffix;
        }

        return suffix;
    }

    @Override
    public final void run()
    {
        // For taskId 7 and suffix "io", a thread named "T" becomes "T(#7_io)" while the task runs.
        String oldThreadName = ThreadUtils.appendThreadName("#" + this.taskId + this.buildThreadNameSuffix());

        try {
            try {
                TaskListener listener = this.listener;
                if(null != listener) {
                    listener.onTaskStarted(this);
                }

                this.runDelegate();
            } catch (Exception exception) {
                Log2.error(this.tag, "Exception when executing task with ID :" + this.taskId, exception);
                TaskListener listener = this.listener;
                if(listener != null) {
                    Log2.error(((TaskExecutor)listener.executor).logTag, "Error executing task :" + this.taskId + ". Error Code :0", null);
                }
            }
        } finally {
            try {
                TaskListener listener = this.listener;
                if(null != listener) {
                    listener.onTaskCompleted(this);
                }
            } catch (Exception exception1) {
                Log2.error(this.tag, "Exception when completing task with ID :" + this.taskId, exception1);
            }
            // The suffix is never null, so restoreThreadName always logs its "End" line before
            // resetting the name.
            String suffix = buildThreadNameSuffix();
            ThreadUtils.restoreThreadName(suffix, oldThreadName);
        }
    }
}
