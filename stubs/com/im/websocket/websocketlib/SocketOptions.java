// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

/**
 * Settings of one client. Timeouts are in milliseconds, the reconnect interval in seconds; a
 * reconnect count of 0 with auto-reconnect on means no limit.
 */
public class SocketOptions {
    private String url;
    private int connectTimeout = 10000;
    private int reconnectInterval = 0;
    private int reconnectCount = 0;
    private boolean autoReconnect = true;
    private boolean heartbeatEnabled = false;
    private boolean logEnabled = false;
    private boolean switchBackupUrl = false;
    private MessageDispatcher dispatcher;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setTimeout(int timeout) {
        setConnectTimeout(timeout);
    }

    public int getReconnectInterval() {
        return reconnectInterval;
    }

    public void setReconnectInterval(int seconds) {
        this.reconnectInterval = seconds;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    public void setReconnectCount(int count) {
        this.reconnectCount = count;
    }

    public void setRetryCount(int count) {
        setReconnectCount(count);
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public boolean isHeartbeatEnabled() {
        return heartbeatEnabled;
    }

    public void setHeartbeatEnabled(boolean heartbeatEnabled) {
        this.heartbeatEnabled = heartbeatEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public boolean isSwitchBackupUrl() {
        return switchBackupUrl;
    }

    public void setSwitchBackupUrl(boolean switchBackupUrl) {
        this.switchBackupUrl = switchBackupUrl;
    }

    public MessageDispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setMessageHandler(MessageDispatcher dispatcher) {
        setDispatcher(dispatcher);
    }
}
