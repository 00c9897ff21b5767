/*
 * Collects Transaction records in a list and hands them, under this buffer's tag, to the shared
 * TransactionManager. addPoint and addPointNoFlush only append. addBegin, addFinish, addPointFlush
 * and addClear append and then flush, so every record gathered since the last flush goes out in
 * one batch, in the order it was added.
 */
package com.syritec.voice.widget.doodle;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class TransactionBuffer {
    /**
     * 1000 is only the starting capacity; the list can grow past it between flushes.
     */
    private final List<Transaction> transactions = new ArrayList<>(1000);
    private final String tag;

    public TransactionBuffer(String tag, Context context) {
        this.tag = tag;
    }

    /**
     * The list passed to dispatch is this buffer's own list, and it is cleared as soon as dispatch
     * returns; an empty list is never dispatched.
     */
    private void flush() {
        if (transactions.size() > 0) {
            TransactionManager.getInstance().dispatch(tag, transactions);
            transactions.clear();
        }
    }

    /**
     * Listeners are registered under this buffer's tag.
     */
    public void register(TransactionListener listener) {
        TransactionManager.getInstance().registerListener(tag, listener);
    }

    public void addBegin() {
        transactions.add(new Transaction().begin());
        flush();
    }

    public void addFinish() {
        transactions.add(new Transaction().finish());
        flush();
    }

    public void addPointFlush(float x, float y, int color) {
        transactions.add(new Transaction().pointFlush(x, y,color));
        flush();
    }

    public void addPoint(float x, float y, int color) {
        transactions.add(new Transaction().point(x, y,color));
    }
    public void addClear() {
        transactions.add(new Transaction().clear());
        flush();
    }

    public void addPointNoFlush(float x, float y,int color) {
        transactions.add(new Transaction().pointNoFlush(x, y,color));
    }


    public void unregister(TransactionListener listener) {
        TransactionManager.getInstance().unregisterListener(listener);
    }
}
