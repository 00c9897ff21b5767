/*
 * Parses each incoming socket text with Gson into a Packet, then either delivers it to the
 * listener or turns it into an ErrorResponse. Text that fails to parse and packets whose op lies
 * outside 1000 to 1999 both become errors with a local code. handleError then picks a description
 * from string resources by that code and reports the error through onSendDataError.
 */
package com.milelia.murdermystery.support.packet;

import com.google.gson.Gson;
import com.im.websocket.websocketlib.MessageDispatcher;
import com.im.websocket.websocketlib.SocketClient;
import com.im.websocket.websocketlib.dispatcher.ResponseDelivery;
import com.im.websocket.websocketlib.response.ErrorResponse;
import com.im.websocket.websocketlib.response.Response;
import com.im.websocket.websocketlib.response.ResponseFactory;
import com.milelia.murdermystery.R;
import com.blankj.utilcode.util.StringUtils;

/**
 * Parses raw socket text into Packet objects and routes failures through handleError with a
 * code-specific string resource.
 */
public class SocketMessageHandler extends MessageDispatcher {

    /**
     * 数据解析失败
     */
    public static final int CODE_JSON_ERROR = 11;
    /**
     * 数据格式有问题
     */
    public static final int CODE_FORMAT_ERROR = 12;

    @Override
    public void handleError(ErrorResponse sendResult, ResponseDelivery listener) {
        // Library codes from SocketClient and the local codes 11 and 12 share one switch. Any code
        // not matched here gets the unknown-error text.
        int code = sendResult.getErrorCode();
        switch (code) {
            case SocketClient.ERROR_SEND_FAILED:
                sendResult.setDescription(StringUtils.getString(R.string.network_socket_error));
                break;
            case SocketClient.ERROR_NOT_CONNECTED:
                sendResult.setDescription(StringUtils.getString(R.string.network_socket_no_init));
                break;
            case CODE_JSON_ERROR:
                sendResult.setDescription(StringUtils.getString(R.string.network_socket_json_error));
                break;
            case CODE_FORMAT_ERROR:
                sendResult.setDescription(StringUtils.getString(R.string.network_socket_code_error));
                break;
            default:
                sendResult.setDescription(StringUtils.getString(R.string.network_socket_unknown_error));
                break;
        }
        // Runs for every code after the description is set, so the listener always receives a
        // described error.
        listener.onSendDataError(sendResult);
    }

    @Override
    public void handleMessage(String message, ResponseDelivery listener) {
        try {
            // A new Gson is built per message. Malformed JSON throws and is caught below. For
            // empty input fromJson returns null, so reading packet.op throws NullPointerException,
            // which the catch also turns into CODE_JSON_ERROR.
            Packet packet = new Gson().fromJson(message, Packet.class);
            // 数据格式错误
            if (packet.op < 1000 || packet.op >= 2000) {
                // Reached when op is outside 1000 to 1999. For example, 999 and 2000 land here,
                // while 1000 and 1999 pass. The raw text is kept as response data and the parsed
                // packet as payload, so the error carries both.
                ErrorResponse sendResult = ResponseFactory.createErrorResponse();
                sendResult.setErrorCode(CODE_FORMAT_ERROR);
                Response<String> result = ResponseFactory.createTextResponse();
                result.setData(message);
                sendResult.setResponseData(result);
                sendResult.setPayload(packet);
                handleError(sendResult, listener);
            } else {
                // Hands over both the raw text and the parsed packet. Any exception thrown inside
                // onMessage is also caught below and reported as CODE_JSON_ERROR.
                listener.onMessage(message, packet);
            }
        } catch (Exception e) {
            // Unlike the format branch, no payload is set, because parsing may not have produced a
            // packet. The exception is kept as the cause instead.
            ErrorResponse sendResult = ResponseFactory.createErrorResponse();
            Response<String> result = ResponseFactory.createTextResponse();
            result.setData(message);
            sendResult.setResponseData(result);
            sendResult.setErrorCode(CODE_JSON_ERROR);
            sendResult.setCause(e);
            handleError(sendResult, listener);
        }
    }
}
