/*
 * Eight static hooks, each taking a MessageAdapter.OnMessageActionListener and returning at once;
 * none of them reads the listener, calls back through it or touches any state, so a caller gets no
 * effect and no exception even when it passes null.
 */
package com.milelia.murdermystery.chat.adapter;

/**
 * Message action hooks; every method is intentionally a no-op.
 */
public final class MessageActionHandler {

    public static void handleAction1(MessageAdapter.OnMessageActionListener listener) {
    }

    public static void handleAction2(MessageAdapter.OnMessageActionListener listener) {
    }

    public static void handleAction3(MessageAdapter.OnMessageActionListener listener) {
    }

    public static void handleAction4(MessageAdapter.OnMessageActionListener listener) {
    }

    public static void handleAction5(MessageAdapter.OnMessageActionListener listener) {
    }

    public static void handleAction6(MessageAdapter.OnMessageActionListener listener) {
    }

    public static void handleAction7(MessageAdapter.OnMessageActionListener listener) {
    }

    public static void handleAction8(MessageAdapter.OnMessageActionListener listener) {
    }
}
