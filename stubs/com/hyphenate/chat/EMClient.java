// Stand-in for the IM service SDK (not rebuilt): the IM client, signed in as one user at a time.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Talks to an IM server kept in memory in this process. Calls answer on the calling thread.
 */
public class EMClient {
    /** Error codes the callbacks and exceptions carry. */
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int MESSAGE_RECALL_REFUSED = 504;
    static final int INVALID_ID = 600;

    private static final EMClient instance = new EMClient();

    private EMOptions options = new EMOptions();
    private volatile String currentUser;
    /** The user signed in last and not signed out: the library keeps him on the device for its next start. */
    private volatile String kept;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The client starts (the app's process starts) without a session; with autoLogin set it signs
     * the kept user in again, as the library does.
     */
    public void init(Context context, EMOptions options) {
        this.options = options == null ? new EMOptions() : options;
        PathUtil.getInstance().init(context.getApplicationContext());
        currentUser = null;
        String user = kept;
        if (this.options.isAutoLogin() && user != null) {
            signIn(user);
        }
    }

    /**
     * Signs in. While a user is signed in, any sign-in answers USER_ALREADY_LOGIN (200).
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(INVALID_USER_NAME, "Invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(INVALID_PASSWORD, "Invalid password");
            return;
        }
        synchronized (this) {
            if (currentUser != null) {
                callback.onError(USER_ALREADY_LOGIN, "User is already login");
                return;
            }
            currentUser = username;
        }
        signIn(username);
        callback.onSuccess();
    }

    private void signIn(String username) {
        currentUser = username;
        kept = username;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        chatManager.onLogin(username);
    }

    /** Signs out: the user leaves its chat rooms; its conversations stay for its next sign-in. */
    public void logout(boolean unbindToken) {
        String user;
        synchronized (this) {
            user = currentUser;
            currentUser = null;
            kept = null;
        }
        if (user != null) {
            chatRoomManager.leaveAll(user);
        }
    }

    /**
     * The IM server ends this device's session with its reason (206: the user signed in on another
     * device, 207: the user was removed, 216/217: the password changed or another device forced
     * him out): the user is signed out and each connection listener hears the reason.
     */
    public void disconnect(int error) {
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
        }
        logout(false);
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    /** The signed-in user, or "" while nobody is signed in. */
    public String getCurrentUser() {
        String user = currentUser;
        return user == null ? "" : user;
    }

    boolean isLoggedIn() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
