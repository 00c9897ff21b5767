/*
 * Moves items from any thread to a main-thread consumer through a bounded deque and two worker
 * threads. addItem posts each item to the add thread, which puts it at the head or tail of
 * pendingItems. Each dispatch request on the message thread takes one item, waiting while the
 * deque is empty, and posts it to the main thread's callback. startThreads() must run before
 * adding or dispatching, because until then the handlers are null and those calls are dropped;
 * release() nulls them again.
 */
package com.syritec.general.widgets.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingDeque;

public class MessageQueue<T> {

    private static final int MSG_APPEND = 0;
    private static final int MSG_PREPEND = 1;
    public static final int MSG_DISPATCH = 1001;
    //异步队列的线程,可以使用sendMessage和sendEmptyMessage
    private Handler messageHandler;
    //主线程
    private Handler mainHandler;
    private HandlerThread messageThread;

    protected OnItemDispatchListener<T> callback;
    //这个表示待处理的队列,基于BlockingQueue.
    public final LinkedBlockingDeque<T> pendingItems = new LinkedBlockingDeque<>(100);

    /**
     * pendingItems holds at most 100 items, so putFirst and putLast block the add thread while it
     * is full. Polling never blocks and returns null when the deque is empty.
     */
    public T pollItem() {
        return pendingItems.poll();
    }

    private Handler addHandler;
    private HandlerThread addThread;

    //BlockingQueue系列方法中,只有take的时候队列为空会阻塞指定线程
    public T takeItem() {
        try {
            return pendingItems.take();
        } catch (InterruptedException e) {
            // An interrupt, such as the one release() sends, ends the wait with null, which
            // dispatchNext treats as nothing to send.
            return null;
        }
    }

    public void sendEmptyMessageCode(int code) {
        if (messageHandler != null) {
            // Removing pending messages with the same code first collapses repeated requests into
            // one; only MSG_DISPATCH is handled.
            messageHandler.removeMessages(code);
            messageHandler.sendEmptyMessage(code);
        }
    }

    //队列队尾添加一个礼物item,该方法为外面调用,insertItem为实际添加方法
    public void addLast(T item) {
        addItem(false, item);
    }

    //添加一个礼物item,first用于判断是添加到队列头还是队列尾
    public void addItem(boolean first, T item) {
        // The item travels as msg.obj, and the add handler drops a null item.
        if (addHandler != null)
            addHandler.sendMessage(Message.obtain(addHandler, first ? MSG_PREPEND : MSG_APPEND, item));
    }

    //请求派发一个item
    public void requestDispatch() {
        // Each request dispatches one item. Requests made while the queue is empty wait behind the
        // blocked take.
        if (messageHandler != null)
            messageHandler.sendEmptyMessage(MSG_DISPATCH);
    }

    //加入到队列
    private void insertItem(boolean first, T item) {
        try {
            if (first)
                pendingItems.putFirst(item);
            else
                pendingItems.putLast(item);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //派发一个item
    private void dispatchNext() {
        T item = takeItem();
        if (item == null) {
            return;
        }
        mainHandler.post(() -> {
            // callback is checked on the main thread, so runnables still pending after release()
            // do nothing. hasMore is computed when the callback runs, not when the item was taken.
            if (callback != null) {
                //在主线程中调用,并传入是否还有更多的item需要派发
                callback.onItem(item, !pendingItems.isEmpty());
            }
        });
    }

    //结束两个线程
    public void release() {
        messageHandler = null;
        if (messageThread != null) {
            // Quitting drops queued dispatch requests; the interrupt then wakes a blocked take so
            // the looper can end.
            messageThread.quit();
            messageThread.interrupt();
        }

        addHandler = null;
        if (addThread != null) {
            addThread.interrupt();
            addThread.quitSafely();
        }

        callback = null;
    }

    public void setCallback(OnItemDispatchListener<T> callback) {
        this.callback = callback;
    }

    //启动messageThread和addThread两个线程
    public void startThreads() {
        //异步队列的线程,一个用于派发礼物
        messageThread.start();
        // Each handler needs its thread's looper, so each thread is started first. Calling
        // startThreads twice throws, because a Thread can only be started once.
        messageHandler = new Handler(messageThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_DISPATCH:
                        dispatchNext();
                        break;
                }
            }
        };
        //另外一个用于添加礼物
        addThread.start();
        addHandler = new Handler(addThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Items reach this handler only through addItem, which puts a T in obj.
                T item = (T) msg.obj;
                if (item != null)
                    insertItem(msg.what == MSG_PREPEND, item);
            }
        };
    }

    public MessageQueue() {
        //主线程
        mainHandler = new Handler(Looper.getMainLooper());
        messageThread = new HandlerThread("handler_message");
        addThread = new HandlerThread("add_gift");
    }


    public interface OnItemDispatchListener<T> {
        void onItem(T item, boolean hasMore);
    }
}
