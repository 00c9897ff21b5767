/*
 * Wraps an Android Handler so that each queued Runnable is reached from the queue only through
 * weak references, while a lock-guarded doubly linked list holds the strong references. Every post
 * call passes the Runnable to wrapAndTrack, which builds a TaskNode, links it right after the head
 * sentinel and gives that node's TaskRunnable wrapper to the inner CallbackHandler. When a wrapper
 * runs, it unlinks its node before running the task. removeCallbacks finds the node by the
 * original Runnable to get the wrapper that the queue holds. Message calls skip the list and go
 * straight to the inner handler, which passes each Message on only while the callback is still
 * reachable.
 */
package com.syritec.voice.widget.doodle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {

    /**
     * Inner Handler that does the real queuing; every post, send and remove call below is
     * delegated to it.
     */
    private final CallbackHandler handler;
    private final Handler.Callback callback;
    /**
     * One lock is shared by head and by every node that wrapAndTrack creates, so list edits made
     * from any thread are serialized on it.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Sentinel with a null task: it is never unlinked itself, and removeTask starts searching at
     * its successor, so its task is never compared.
     */
    final TaskNode head = new TaskNode(lock, null);

    /**
     * 创建单列表封装结构用来跟踪强引用,每次添加Runnable之余都会添加对应的节点,删除时可以快速找到
     * Runnable对应的Node进行删除
     */
    static class TaskNode {
        @Nullable
        TaskNode next;
        @Nullable
        TaskNode prev;

        @NonNull
        final Runnable task;
        @NonNull
        final TaskRunnable wrapper;
        @NonNull
        Lock lock;

        /**
         * The wrapper holds only weak references to the task and to this node, so the queue alone
         * keeps neither alive; the strong task reference lives here, in a node that the list owns.
         */
        public TaskNode(@NonNull Lock lock, @NonNull Runnable task) {
            this.task = task;
            this.lock = lock;
            wrapper = new TaskRunnable(new WeakReference<Runnable>(task), new WeakReference<TaskNode>(TaskNode.this));
        }

        /**
         * Links node directly after this one and fixes both neighbours; wrapAndTrack always calls
         * it on head, so the newest task comes first, e.g. head<->A plus B gives head<->B<->A.
         */
        public void insertAfter(@NonNull TaskNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }

                node.next = this.next;
                this.next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * 删除自身返回wrapper进行删除
         */
        public TaskRunnable unlinkWrapper() {
            // Joins prev and next to each other and then clears this node's own links, so a second
            // call finds both null and changes nothing; the wrapper is returned so the caller can
            // also drop it from the Handler queue.
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                this.prev = null;
                this.next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }

        /**
         * 删除对应地的Runnable
         */
        @Nullable
        public TaskRunnable removeTask(Runnable task) {
            TaskRunnable result = null;
            lock.lock();
            try {
                // Linear search by identity (==), not equals. If the same Runnable was posted
                // twice there are two nodes, and only the newer one is unlinked, so the older post
                // stays queued.
                for (TaskNode cur = this.next; cur != null; cur = cur.next) {
                    if (cur.task == task) {
                        // unlinkWrapper takes the same lock again while this loop holds it, which
                        // works because a ReentrantLock lets the owning thread acquire it more
                        // than once.
                        result = cur.unlinkWrapper();
                        break;
                    }
                }
            } finally {
                lock.unlock();
            }
            return result;
        }

    }

    static class TaskRunnable implements Runnable {

        /**
         * running时释放对应节点
         */
        private final WeakReference<TaskNode> nodeRef;
        private final WeakReference<Runnable> taskRef;

        TaskRunnable(WeakReference<Runnable> taskRef, WeakReference<TaskNode> nodeRef) {
            this.taskRef = taskRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Both references are read before anything else; if the task was already collected,
            // only the node cleanup happens and nothing runs.
            Runnable task = taskRef.get();
            TaskNode node = nodeRef.get();
            //run前先释放对应节点
            if (node != null) {
                // Unlinking before running drops the list's strong reference first, so a task that
                // posts itself again gets a fresh node and is not removed by this cleanup.
                node.unlinkWrapper();
            }
            //进行对应方法
            if (task != null) {
                task.run();
            }
        }
    }

    private SafeHandler.TaskRunnable wrapAndTrack(@NonNull Runnable task) {
        // Fails before any node is created, so a null post leaves the list unchanged.
        if (task == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, task);
        head.insertAfter(node);
        return node.wrapper;
    }

    static class CallbackHandler extends Handler {

        private final WeakReference<Callback> callbackRef;

        CallbackHandler() {
            callbackRef = null;
        }

        CallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        CallbackHandler(Looper looper) {
            super(looper);
            callbackRef = null;
        }


        CallbackHandler(Looper looper, WeakReference<Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Handlers built without a callback (the no-argument and Looper-only constructors)
            // ignore every message.
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            // Once the callback has been collected, messages are dropped silently.
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    /**
     * 使用WeakReference<Callback>挟持callback,从而使改该SafeHandler只包含一个强引用,外界引用callback这个方法随之销毁
     */
    public SafeHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    /**
     * Uses Handler's no-argument constructor, so the handler binds to the Looper of the thread
     * that creates this object.
     */
    public SafeHandler() {
        this.callback = null;
        handler = new CallbackHandler();
    }

    public SafeHandler(@NonNull Looper looper) {
        this.callback = null;
        handler = new CallbackHandler(looper);
    }

    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessageWithToken(int what, Object token) {
        return handler.hasMessages(what, token);
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrapAndTrack(r));
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrapAndTrack(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrapAndTrack(r), uptimeMillis);
    }

    public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrapAndTrack(r), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapAndTrack(r), delayMillis);
    }

    /**
     * Only Runnables still in the list are found; one that has already run, or was never posted
     * here, yields null and nothing is removed.
     */
    public final void removeCallbacks(Runnable r) {
        //删除单列表weak Node
        TaskRunnable taskRunnable = head.removeTask(r);
        //删除该方法
        if (taskRunnable != null) {
            handler.removeCallbacks(taskRunnable);
        }
    }

    public final void removeCallbacksWithToken(Runnable r, Object token) {
        // The node is unlinked first; the token then limits which queued entries of its wrapper
        // the Handler removes.
        TaskRunnable taskRunnable = head.removeTask(r);
        if (taskRunnable != null) {
            handler.removeCallbacks(taskRunnable, token);
        }
    }

    /**
     * Goes straight to the Handler; this call does not touch the tracking list.
     */
    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeMessagesWithToken(int what, Object token) {
        handler.removeMessages(what, token);
    }

    /**
     * Message sends pass through unchanged and are never tracked in the node list.
     */
    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }
}
