package com.milelia.murdermystery.easeui.helper;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.milelia.murdermystery.easeui.EaseConstants;
import com.milelia.murdermystery.easeui.domain.EaseUser;
import com.milelia.murdermystery.easeui.message.EaseUserUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @-mentions in group chats: the users being mentioned in the text being typed, and the groups
 * in which someone mentioned the signed-in user.
 */
public class AtMessageHelper {
    private static AtMessageHelper instance;

    private final Set<String> toAtUserList = new LinkedHashSet<>();
    private final Set<String> atMeGroupList = new HashSet<>();

    private AtMessageHelper() {
    }

    public static synchronized AtMessageHelper get() {
        if (instance == null) {
            instance = new AtMessageHelper();
        }
        return instance;
    }

    /** Remembers a user inserted as "@nickname" into the text being typed. */
    public synchronized void addAtUser(String username) {
        toAtUserList.add(username);
    }

    public synchronized void cleanToAtUserList() {
        toAtUserList.clear();
    }

    /** True when the text mentions any of the remembered users by "@nickname". */
    public synchronized boolean containsAtUsername(String content) {
        return !getAtUsers(content).isEmpty();
    }

    /** True when the text mentions everyone. */
    public boolean containsAtAll(String content) {
        return content != null && content.contains("@" + EaseConstants.ALL);
    }

    /** The remembered users that the text mentions by "@nickname". */
    public synchronized List<String> getAtUsers(String content) {
        List<String> users = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return users;
        }
        for (String username : toAtUserList) {
            if (content.contains("@" + nicknameOf(username))) {
                users.add(username);
            }
        }
        return users;
    }

    /** The value of the message's at-list attribute for those users. */
    public JSONArray buildAtListAttribute(List<String> usernames) {
        JSONArray array = new JSONArray();
        for (String username : usernames) {
            array.put(username);
        }
        return array;
    }

    /** Notes the groups of received messages that mention the signed-in user or everyone. */
    public void parseMessages(List<EMMessage> messages) {
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : messages) {
            if (message.getChatType() != EMMessage.ChatType.GroupChat) {
                continue;
            }
            Object atList = message.ext().get(EaseConstants.atListKey);
            boolean atMe = false;
            if (EaseConstants.ALL.equals(atList)) {
                atMe = true;
            } else if (atList != null) {
                try {
                    JSONArray array = atList instanceof JSONArray ? (JSONArray) atList : new JSONArray(atList.toString());
                    for (int i = 0; i < array.length() && !atMe; i++) {
                        atMe = me.equals(array.getString(i));
                    }
                } catch (JSONException e) {
                    atMe = false;
                }
            }
            if (atMe) {
                synchronized (this) {
                    atMeGroupList.add(message.getTo());
                }
            }
        }
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroupList.remove(groupId);
    }

    private static String nicknameOf(String username) {
        EaseUser user = EaseUserUtils.getUserInfo(username);
        return user != null ? user.getNickname() : username;
    }
}
