/*
 * Creates worker threads for TaskExecutor that are named, non-daemon and normal priority. A static
 * counter numbers each factory instance, and a per-instance counter numbers the threads it makes.
 */
package com.syritec.api.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskThreadFactory implements ThreadFactory {
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final ThreadGroup group;

    public TaskThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        // For example, the second factory created in the process names its third thread with
        // "...No.2, thread No.3".
        namePrefix = "ARouter task pool No." +
                POOL_NUMBER.getAndIncrement() +
                ", thread No.";
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        String threadName = namePrefix + threadNumber.getAndIncrement();
        // A stack size of 0 lets the platform choose its default.
        Thread t = new Thread(group, r, threadName, 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }

        // Exceptions already printed by TaskExecutor.afterExecute reach this handler afterwards
        // and are not reported a second time.
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {

            }
        });
        return t;
    }
}
