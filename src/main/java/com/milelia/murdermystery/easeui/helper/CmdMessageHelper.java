package com.milelia.murdermystery.easeui.helper;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

/**
 * Command messages that arrive while no chat screen handles them. The only commands the app
 * sends are the typing notices, which only an open chat with that peer shows, so here they are
 * only logged.
 */
public class CmdMessageHelper {
    private static final String TAG = "CmdMessageHelper";
    private static CmdMessageHelper instance;

    private CmdMessageHelper() {
    }

    public static synchronized CmdMessageHelper getInstance() {
        if (instance == null) {
            instance = new CmdMessageHelper();
        }
        return instance;
    }

    public void onCmdMessageReceived(EMMessage message) {
        EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
        EMLog.i(TAG, "command " + body.action() + " from " + message.getFrom());
    }
}
