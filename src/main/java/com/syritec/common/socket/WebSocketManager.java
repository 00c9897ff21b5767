/*
 * Holds one lazily created manager that configures and starts the socket library's client for a
 * URL, with received text routed through SocketMessageHandler. The URL comes either from the
 * caller or from the app provider. send() goes through the library's default client rather than
 * the stored field.
 */
package com.syritec.common.socket;

import com.im.websocket.websocketlib.SocketClient;
import com.im.websocket.websocketlib.SocketManager;
import com.im.websocket.websocketlib.SocketOptions;
import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.utils.AppContext;

public class WebSocketManager {

    public static WebSocketManager instance;
    private SocketOptions config;
    private SocketClient socket;

    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public void connectWithDefaultUrl() {
        // If no provider is found, no connection is attempted.
        AppProviderIml webSocketProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (webSocketProvider != null) {
            connect(webSocketProvider.getWebSocketUrl());
        }
    }

    /**
     * Each call builds a new client from fixed option values and replaces the stored one.
     */
    public void connect(String webSocketServer) {
        SocketOptions options = new SocketOptions();
        options.setUrl(webSocketServer);
        options.setConnectTimeout(10000);
        options.setReconnectInterval(0);
        options.setReconnectCount(5);
        options.setDispatcher(new SocketMessageHandler());
        options.setLogEnabled(true);
        options.setSwitchBackupUrl(true);
        socket = SocketManager.init(options);
        socket.start();
        SocketManager.registerContext(AppContext.getContext());
    }

    /**
     * False until connect() has run.
     */
    public boolean isConnected() {
        if (socket == null) {
            return false;
        }
        return socket.isConnected();
    }

    public void send(byte[] bytes) {
        if (SocketManager.getDefault() != null) {
            SocketManager.getDefault().send(bytes);
        }
    }

}
