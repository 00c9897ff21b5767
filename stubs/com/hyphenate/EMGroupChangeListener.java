// Stand-in for the IM service SDK (not rebuilt): listener of group events.
package com.hyphenate;

import java.util.List;

public interface EMGroupChangeListener {
    void onGroupDestroyed(String groupId, String groupName);

    void onUserRemoved(String groupId, String groupName);

    void onAllMemberMuteStateChanged(String groupId, boolean isMuted);

    void onWhiteListAdded(String groupId, List<String> whitelist);

    void onWhiteListRemoved(String groupId, List<String> whitelist);
}
