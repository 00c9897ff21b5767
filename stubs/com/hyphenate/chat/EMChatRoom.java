// Stand-in for the IM service SDK (not rebuilt): a chat room on the in-memory IM server.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMChatRoom {
    private final String id;
    private final String name;
    final Set<String> members = new LinkedHashSet<>();
    /** Every message sent to the room, oldest first: what fetchHistoryMessages pages through. */
    final List<EMMessage> history = new ArrayList<>();

    EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
