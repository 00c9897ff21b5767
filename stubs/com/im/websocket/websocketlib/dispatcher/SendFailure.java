// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.dispatcher;

/** What went wrong with a message or a send: a code, a description, the cause and the raw data. */
public class SendFailure {
    private int errorCode;
    private String description;
    private Throwable cause;
    private Object responseData;
    private Object payload;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Throwable getCause() {
        return cause;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /** Drops the data this failure holds. */
    public void release() {
        cause = null;
        responseData = null;
        payload = null;
    }

    @Override
    public String toString() {
        return "SendFailure{code=" + errorCode + ", description=" + description + ", cause=" + cause + '}';
    }
}
