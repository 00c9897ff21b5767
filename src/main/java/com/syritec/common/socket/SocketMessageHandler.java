/*
 * Parses each incoming socket text with Gson into a Packet and passes it to the delivery's
 * onMessage when its op code lies in 1000 to 1999. Other op codes and parse failures become
 * ErrorResponses that carry the raw text. handleError gives each error code a localized
 * description and always reports it through onSendDataError, for these receive-side errors as well
 * as for the socket library's own codes.
 */
package com.syritec.common.socket;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.im.websocket.websocketlib.MessageDispatcher;
import com.im.websocket.websocketlib.SocketClient;
import com.im.websocket.websocketlib.dispatcher.ResponseDelivery;
import com.im.websocket.websocketlib.response.ErrorResponse;
import com.im.websocket.websocketlib.response.Response;
import com.im.websocket.websocketlib.response.ResponseFactory;
import com.syritec.common.R;
import com.milelia.murdermystery.support.packet.Packet;

/**
 * 自定义socket消息处理
 */
public class SocketMessageHandler extends MessageDispatcher {

    // 消息解析错误
    public final static int CODE_JSON_ERROR = 11;
    // 操作码错误
    public final static int CODE_OP_ERROR = 12;

    @Override
    public void handleMessage(String message, ResponseDelivery listener) {
        try {
            // Gson returns null for empty input, so packet.op then throws and the text is reported
            // as CODE_JSON_ERROR.
            Packet packet = new Gson().fromJson(message, Packet.class);
            // 判断op码是否正确
            if (packet.op < 1000 || packet.op >= 2000) {
                ErrorResponse response = ResponseFactory.createErrorResponse();
                response.setErrorCode(CODE_OP_ERROR);
                // The raw text is wrapped in a text response so the error carries the original
                // message, and the parsed packet goes along as payload.
                Response<String> request = ResponseFactory.createTextResponse();
                request.setData(message);
                response.setResponseData(request);
                response.setPayload(packet);
                handleError(response, listener);
            } else {
                listener.onMessage(message, packet);
            }
        } catch (Exception e) {
            ErrorResponse response = ResponseFactory.createErrorResponse();
            Response<String> request = ResponseFactory.createTextResponse();
            request.setData(message);
            response.setResponseData(request);
            response.setErrorCode(CODE_JSON_ERROR);
            response.setCause(e);
            handleError(response, listener);
        }
    }

    @Override
    public void handleError(ErrorResponse response, ResponseDelivery listener) {
        switch (response.getErrorCode()) {
            case CODE_JSON_ERROR:
                // 解析错误
                response.setDescription(StringUtils.getString(R.string.network_socket_json_error));
                break;
            case CODE_OP_ERROR:
                // 操作码错误
                response.setDescription(StringUtils.getString(R.string.network_socket_code_error));
                break;
            case SocketClient.ERROR_SEND_FAILED:
                response.setDescription(StringUtils.getString(R.string.network_socket_error));
                break;
            case SocketClient.ERROR_NOT_CONNECTED:
                // socket未初始化
                response.setDescription(StringUtils.getString(R.string.network_socket_no_init));
                break;
            // Any code not listed above, including other library codes, gets the unknown-error
            // text.
            default:
                response.setDescription(StringUtils.getString(R.string.network_socket_unknown_error));
        }
        listener.onSendDataError(response);
    }
}
