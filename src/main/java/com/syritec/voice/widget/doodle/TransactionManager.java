package com.syritec.voice.widget.doodle;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.voice.http.request.Draw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Carries drawing steps between boards. A board's own strokes go to the server as one trace per
 * batch (dispatch); traces that come back, from the chat room or the stage, are parsed and handed
 * to the boards of their tag on the main thread.
 */
public class TransactionManager {
    private static final TransactionManager INSTANCE = new TransactionManager();

    private final Map<String, List<TransactionListener>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static TransactionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(String tag, TransactionListener listener) {
        List<TransactionListener> list = listeners.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(tag, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterListener(TransactionListener listener) {
        Iterator<Map.Entry<String, List<TransactionListener>>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            List<TransactionListener> list = it.next().getValue();
            list.remove(listener);
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    /**
     * Sends a batch drawn on the board of the tag to the server, which passes it on to the room.
     */
    public void dispatch(String tag, List<Transaction> transactions) {
        if (transactions == null || transactions.isEmpty()) {
            return;
        }
        String trace = toTrace(transactions);
        new Draw(trace).getNetFlowable().subscribe(new ResultSubscriber<Void>() {
            @Override
            public void onFailure(int errorCode, Throwable e) {
                Log.w("TransactionManager", "draw failed for " + tag + ", code " + errorCode
                        + ", " + transactions.size() + " steps not sent", e);
            }

            @Override
            public void onSuccess(Void unused) {
            }
        });
    }

    private String toTrace(List<Transaction> transactions) {
        return gson.toJson(transactions);
    }

    /**
     * The steps of a trace, or null when it holds none or cannot be read.
     */
    public List<Transaction> parseTransactions(String trace) {
        if (TextUtils.isEmpty(trace)) {
            return null;
        }
        try {
            List<Transaction> list = gson.fromJson(trace, new TypeToken<List<Transaction>>() {
            }.getType());
            return list == null || list.isEmpty() ? null : list;
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public List<Transaction> parse(String trace) {
        return parseTransactions(trace);
    }

    public List<Transaction> getTransactions(String trace) {
        return parseTransactions(trace);
    }

    /**
     * Steps received from the room for the board of the tag.
     */
    public void saveTransactions(String tag, List<Transaction> transactions) {
        postTransactions(tag, transactions);
    }

    /**
     * Steps of a drawing under way, drawn again on the board of the tag.
     */
    public void replay(String tag, List<Transaction> transactions) {
        postTransactions(tag, transactions);
    }

    public void postTransactions(String tag, List<Transaction> transactions) {
        if (transactions == null || transactions.isEmpty()) {
            return;
        }
        final List<Transaction> copy = new ArrayList<>(transactions);
        Runnable deliver = () -> {
            List<TransactionListener> targets;
            synchronized (TransactionManager.this) {
                List<TransactionListener> list = listeners.get(tag);
                targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
            }
            for (TransactionListener listener : targets) {
                listener.onFlush(copy);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}
