// Stand-in for the IM service SDK (not rebuilt): the action of a command message (never stored).
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private boolean deliverOnlineOnly;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    /** When set, the command reaches only receivers that are signed in when it is sent. */
    public void deliverOnlineOnly(boolean onlineOnly) {
        this.deliverOnlineOnly = onlineOnly;
    }

    public boolean isDeliverOnlineOnly() {
        return deliverOnlineOnly;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
