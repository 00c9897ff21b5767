// Stand-in for the IM service SDK (not rebuilt): listener of changes to the conversation list.
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();

    void onConversationRead(String from, String to);
}
