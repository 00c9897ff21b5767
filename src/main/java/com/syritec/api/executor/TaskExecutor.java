/*
 * Provides a lazily created, shared thread pool whose core and maximum sizes are both CPU count
 * plus one, backed by a bounded queue. Work that cannot be queued is handed to a rejection handler
 * that does nothing. After each task, afterExecute pulls out any exception, including one hidden
 * inside a submitted Future, and prints its stack trace. Threads come from TaskThreadFactory.
 */
package com.syritec.api.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 4 processors give 5 core threads, and because the maximum equals the core size,
     * the pool never grows past 5.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE;
    private static final long KEEP_ALIVE_SECONDS = 30;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed pool to
     * other threads.
     */
    private static volatile TaskExecutor instance;

    private TaskExecutor(int corePoolSize,
                         int maximumPoolSize,
                         long keepAliveTime,
                         TimeUnit unit,
                         BlockingQueue<Runnable> workQueue,
                         ThreadFactory threadFactory) {
        // An empty handler means rejected tasks, including those submitted after shutdown, vanish
        // without a RejectedExecutionException reaching the caller.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            }
        });
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor(CORE_POOL_SIZE,
                            MAX_POOL_SIZE,
                            KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS,
                            //最多保存64个任务，队列满后再提交的任务会被静默丢弃
                            new ArrayBlockingQueue<Runnable>(64),
                            new TaskThreadFactory());
                }

            }
        }
        return instance;
    }


    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Tasks passed through submit are wrapped in a Future that captures their exception, so t
        // arrives null; calling get on the finished future rethrows it for reporting.
        if (t == null && r instanceof Future<?>) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException ce) {
                t = ce;
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt(); // ignore/reset
            }
        }
        if (t != null) {
            // Only prints; the exception is not passed back to whoever submitted the task.
            t.printStackTrace();
        }
    }

}
