/*
 * Runs ExecutorTasks on a fixed-size thread pool that is created lazily. Calls must go initialize,
 * then enqueue, execute or executeNamed, then shutdown. Calling before initialize throws
 * IllegalStateException, and shutdown makes the executor uninitialized again so it can be
 * reinitialized. Each submitted task gets a sequential id, this executor's log tag and a shared
 * TaskListener. When rejectWhenFull is set, submission fails once activeCount reaches maxThreads.
 * Every public method synchronizes on this, and lock also guards pending and activeCount.
 */
package app.concurrent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.jmdns.MdnsUtils;
import core.Log2;
import tracking.TaskListener;

public final class TaskExecutor implements Executor
{
    public String logTag;
    public ThreadPoolExecutor executor;
    public boolean rejectWhenFull;
    public boolean initialized;
    public final Object lock;
    public int maxThreads;
    public ArrayList pending;
    public TaskListener listener;
    public AtomicInteger activeCount;
    /**
     * Starts at 1 and increases by one per accepted task. As an int it wraps to negative after
     * 2^31 - 1.
     */
    public int nextTaskId;

    public TaskExecutor(String logTag)
    {
        this.logTag = "TaskExecutor.";
        this.nextTaskId = 1;
        this.lock = new Object();
        this.executor = null;
        this.initialized = false;
        // This replaces the default "TaskExecutor." tag set above with one derived from the
        // caller's tag.
        this.logTag = MdnsUtils.concat2("TaskExecutor.", logTag);
    }

    public synchronized void enqueue(ExecutorTask task)
    {
        if(!this.initialized) {

            throw new IllegalStateException("Task Executor not initialized");
        }

        synchronized(this.lock) {
            // This is the only rejection point, because the pool's queue is unbounded. Rejected
            // tasks get no id and do not advance nextTaskId.
            if(this.rejectWhenFull && this.activeCount.get() >= this.maxThreads) {
                throw new RejectedExecutionException("No free threads for execution. #Threads in use :" + this.activeCount.get() + ". #Total threads :" + this.maxThreads);
            }
        }

        // The id, listener and tag must be set before execute, because run reads them on the
        // worker thread.
        task.taskId = this.nextTaskId++;
        task.listener = this.listener;
        task.tag = this.logTag;
        Log2.debug(this.logTag, "Setting up task# " + task.taskId + " to execute. #Threads in use :" + this.activeCount.get() + ". #Total threads :" + this.maxThreads, null);
        this.executor.execute(task);
    }

    @Override
    public synchronized void execute(Runnable runnable)
    {
        enqueue(new ExecutorTask(runnable));
    }

    public synchronized void executeNamed(Runnable runnable, String threadNameSuffix)
    {
        enqueue(new ExecutorTask(runnable, threadNameSuffix));
    }

    public synchronized void initialize(int maxThreads, boolean rejectWhenFull)
    {
        // A second call keeps the first pool, size and reject policy, and ignores the new
        // arguments.
        if(this.initialized) {
            Log2.debug(this.logTag, "Task Executor already initialized. Skipping initialization", null);
            return;
        }
        // Core and max size are both maxThreads, and the LinkedBlockingQueue is unbounded, so
        // excess tasks wait instead of being refused. ThreadPoolExecutor throws
        // IllegalArgumentException when maxThreads is zero or negative. allowCoreThreadTimeOut
        // lets idle threads exit after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(this.logTag));
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        this.maxThreads = maxThreads;
        synchronized(this.lock) {
            this.pending = new ArrayList();
            this.activeCount = new AtomicInteger(0);
        }

        this.listener = new TaskListener(this);
        this.initialized = true;
        this.rejectWhenFull = rejectWhenFull;
    }

    public synchronized void shutdown(long shutdownTimeoutMillis, long terminationTimeoutMillis)
    {
        // Calling shutdown twice, or before initialize, only logs a message.
        if(this.executor == null || this.executor.isShutdown()) {
            Log2.info(this.logTag, "Executor Service was already shutdown", null);
            return;
        }
        // Stops new submissions while queued tasks keep running. Because this method holds the
        // monitor during the waits below, concurrent enqueue calls block until it returns.
        this.executor.shutdown();
        if(shutdownTimeoutMillis > 0L) {
            try {
                this.executor.awaitTermination(shutdownTimeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                Log2.warning(this.logTag, "Interrupted waiting for Server termination", ex);
                Thread.currentThread().interrupt();
            }
        }
        if(!this.executor.isTerminated()) {
            synchronized(this.lock) {


                // This runs only when the pool did not terminate within the first wait. Leftover
                // tasks get cancel, and pending is dropped.
                if(this.pending != null && !this.pending.isEmpty()) {
                    Iterator iterator = this.pending.iterator();
                    while(iterator.hasNext()) {
                        ((ExecutorTask)iterator.next()).cancel();
                    }
                }
                this.pending = null;

            }
			// The second wait lasts for whatever remains of the total budget. With 2000 and 5000
			// it waits up to 3000 ms more, and it does not wait at all when the total is not
			// larger than the first timeout.
			long remaining = terminationTimeoutMillis - shutdownTimeoutMillis;

			if(remaining > 0L && !Thread.currentThread().isInterrupted()) {
				try {
					this.executor.awaitTermination(remaining, TimeUnit.MILLISECONDS);
				} catch (InterruptedException ex) {
					Log2.warning(this.logTag, "Interrupted waiting for Server termination", ex);
					// Restores the interrupt flag so the caller can see it. The earlier catch sets
					// the same flag, which skips this second wait.
					Thread.currentThread().interrupt();
				}
			}
        }
        // Running tasks are not force-stopped. The executor is only forgotten, so initialize can
        // create a fresh pool.
        this.executor = null;
        this.initialized = false;
    }


}
